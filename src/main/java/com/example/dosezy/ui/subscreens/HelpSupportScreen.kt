/*
 * Shows help as two titled sections of link rows. Each row takes its title and description from
 * string resources, and each click passes the context to openAppLink.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.example.dosezy.R

/**
 * The "help_support" route: guides and ways to reach support, each opening the maker's page.
 */
@Composable
fun HelpSupportScreen(navController: NavHostController) {
    // Captured here because LocalContext can only be read during composition, while the click
    // lambdas run later.
    val context = LocalContext.current
    SubscreenScaffold(title = stringResource(R.string.help_title), navController = navController) {
        SectionTitle(stringResource(R.string.help_resources))
        // Rows differ only in their text, and every click makes the same openAppLink(context)
        // call.
        LinkRow(stringResource(R.string.help_user_manual_title), stringResource(R.string.help_user_manual_desc)) { openAppLink(context) }
        LinkRow(stringResource(R.string.help_faqs_title), stringResource(R.string.help_faqs_desc)) { openAppLink(context) }
        SectionTitle(stringResource(R.string.help_contact_support))
        LinkRow(stringResource(R.string.help_email_support_title), stringResource(R.string.help_email_support_desc)) { openAppLink(context) }
        LinkRow(stringResource(R.string.help_github_issues_title), stringResource(R.string.help_github_issues_desc)) { openAppLink(context) }
        LinkRow(stringResource(R.string.help_phone_support_title), stringResource(R.string.help_phone_support_desc)) { openAppLink(context) }
    }
}
