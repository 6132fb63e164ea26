package com.example.dosezy.ui.subscreens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.dosezy.R

/**
 * The "about" route: what the app is, and links to support its development.
 */
@Composable
fun AboutScreen(navController: NavHostController) {
    val context = LocalContext.current
    SubscreenScaffold(title = stringResource(R.string.about_title), navController = navController) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.about_tagline), modifier = Modifier.padding(bottom = 16.dp))
        SectionTitle(stringResource(R.string.about_support_dev_title))
        Text(stringResource(R.string.about_support_dev_desc), style = MaterialTheme.typography.bodyMedium)
        LinkRow(stringResource(R.string.about_star_github), stringResource(R.string.about_star_github_desc)) { openAppLink(context) }
        LinkRow(stringResource(R.string.about_github_sponsors), stringResource(R.string.about_github_sponsors_desc)) { openAppLink(context) }
        LinkRow(stringResource(R.string.about_buymeacoffee), stringResource(R.string.about_buymeacoffee_desc)) { openAppLink(context) }
    }
}

/** Opens the maker's page (string app_link_address) in the browser. */
internal fun openAppLink(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link_address))))
    } catch (e: Exception) {
        Toast.makeText(context, R.string.err_cannot_open_link, Toast.LENGTH_SHORT).show()
    }
}

/** A page with a back arrow and a title over a scrolling column. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SubscreenScaffold(
    title: String,
    navController: NavHostController,
    content: @Composable () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.btn_back))
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            content()
        }
    }
}

@Composable
internal fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
}

/** A tappable row with a title and a line under it. */
@Composable
internal fun LinkRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp)
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
