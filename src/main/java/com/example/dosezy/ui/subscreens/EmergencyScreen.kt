/*
 * Shows the emergency numbers for a chosen country, the signed-in user's medical details and a
 * per-user list of personal contacts, and dials any number that is tapped. EmergencyScreen loads
 * the contacts with loadContacts into a snapshot list. The add and delete dialogs change that list
 * and the user's prefs, and saveContacts writes the whole list back under the key from
 * contactsKey, so loading and saving must agree on that key and JSON shape. Every tap on a number
 * goes through dial. The country choice lives only in remembered state and starts from the device
 * locale.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.viewmodels.UserViewModel
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** A country's emergency numbers. */
data class CountryEmergency(
    val code: String,
    val name: String,
    val flag: String,
    val police: String,
    val ambulance: String,
    val fire: String,
    val universal: String
)

/**
 * The country lookup compares code with Locale.getDefault().country, so codes are upper-case
 * two-letter region codes. The first entry doubles as the fallback when no code matches.
 */
internal val emergencyCountries = listOf(
    CountryEmergency("US", "United States", "\uD83C\uDDFA\uD83C\uDDF8", "911", "911", "911", "911"),
    CountryEmergency("GB", "United Kingdom", "\uD83C\uDDEC\uD83C\uDDE7", "999", "999", "999", "112"),
    CountryEmergency("IN", "India", "\uD83C\uDDEE\uD83C\uDDF3", "100", "108", "101", "112"),
    CountryEmergency("CA", "Canada", "\uD83C\uDDE8\uD83C\uDDE6", "911", "911", "911", "911"),
    CountryEmergency("AU", "Australia", "\uD83C\uDDE6\uD83C\uDDFA", "000", "000", "000", "112"),
    CountryEmergency("DE", "Germany", "\uD83C\uDDE9\uD83C\uDDEA", "110", "112", "112", "112"),
    CountryEmergency("FR", "France", "\uD83C\uDDEB\uD83C\uDDF7", "17", "15", "18", "112")
)

/**
 * Each user gets a key from their userId, e.g. userId 7 gives emergency_contacts_7. With no user
 * the suffix is empty, so every user-less session shares one key.
 */
private fun contactsKey(currentUser: User?) = "emergency_contacts_${currentUser?.userId.orEmpty()}"

/** Stores the whole list of the user's own contacts in app_prefs, as a JSON array. */
internal fun saveContacts(contacts: List<Pair<String, String>>, currentUser: User?, prefs: SharedPreferences) {
    // The stored array is rebuilt from scratch: saved order is list order, a removed entry
    // disappears, and duplicate pairs stay as separate objects.
    val array = JSONArray()
    contacts.forEach { (name, phone) -> array.put(JSONObject().put("name", name).put("phone", phone)) }
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // loadContacts right after sees the new list.
    prefs.edit().putString(contactsKey(currentUser), array.toString()).apply()
}

internal fun loadContacts(currentUser: User?, prefs: SharedPreferences): List<Pair<String, String>> {
    // A missing key parses as an empty array and gives an empty list. Text that isn't a JSON
    // array, or an object without name or phone, makes org.json throw JSONException.
    val array = JSONArray(prefs.getString(contactsKey(currentUser), null) ?: "[]")
    // Each object becomes a (name, phone) pair in stored order, e.g.
    // [{"name":"Home","phone":"555"}] gives [("Home", "555")].
    return (0 until array.length()).map { array.getJSONObject(it).let { o -> o.getString("name") to o.getString("phone") } }
}

private fun dial(context: Context, number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and the user still presses call,
    // so no CALL_PHONE permission is needed.
    try {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    } catch (e: Exception) {
        // Any failure to start the activity, such as no app handling tel: links, ends in a short
        // toast instead of a crash.
        Toast.makeText(context, R.string.err_cannot_make_call, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The "emergency" route: the emergency numbers of the chosen country, the user's medical profile
 * and their own contacts. A tap on a number dials it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmergencyScreen(navController: NavHostController) {
    val context = LocalContext.current
    val userViewModel = dosezyViewModel<UserViewModel>()
    val currentUser by userViewModel.currentUser.collectAsState()
    // This is the same app_prefs file the contacts are loaded from and saved to.
    val prefs = remember { context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }
    // Keyed on userId, so switching profile reloads that profile's contacts. toMutableStateList
    // makes later adds and removals recompose the list below.
    val customContacts = remember(currentUser?.userId) { loadContacts(currentUser, prefs).toMutableStateList() }
    val showAddContactDialog = remember { mutableStateOf(false) }
    val contactName = remember { mutableStateOf("") }
    val contactPhone = remember { mutableStateOf("") }
    // ContactField shows a blank-field error only while its touched flag is true.
    val isNameTouched = remember { mutableStateOf(false) }
    val isPhoneTouched = remember { mutableStateOf(false) }
    // Non-null only while the delete confirmation is shown; it holds the list index of the contact
    // to remove.
    val contactIndexToDelete = remember { mutableStateOf<Int?>(null) }
    // Starts from the entry whose code equals the device region, e.g. a de-DE locale picks
    // Germany. An unlisted region such as JP falls back to the first entry, United States. The
    // choice is not saved, so it resets when the screen leaves composition.
    val selectedCountry = remember {
        mutableStateOf(emergencyCountries.find { it.code == Locale.getDefault().country } ?: emergencyCountries.first())
    }
    val countryDropdownExpanded = remember { mutableStateOf(false) }

    SubscreenScaffold(title = stringResource(R.string.emergency_title), navController = navController) {
        ExposedDropdownMenuBox(
            expanded = countryDropdownExpanded.value,
            onExpandedChange = { countryDropdownExpanded.value = it }
        ) {
            // Read-only and anchored as PrimaryNotEditable, so the field only shows the choice and
            // a tap opens the menu instead of a keyboard.
            OutlinedTextField(
                value = "${selectedCountry.value.flag} ${selectedCountry.value.name}",
                onValueChange = CountryFieldValueChangeNoOp,
                readOnly = true,
                label = { Text(stringResource(R.string.emergency_select_country)) },
                trailingIcon = { CountryDropdownTrailingIcon(countryDropdownExpanded).Content() },
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable)
            )
            ExposedDropdownMenu(
                expanded = countryDropdownExpanded.value,
                onDismissRequest = CollapseCountryDropdown(countryDropdownExpanded)
            ) {
                with(EmergencyCountryMenuContent(selectedCountry, countryDropdownExpanded)) { Content() }
            }
        }

        SectionTitle(stringResource(R.string.emergency_services))
        // Read once, so each dial lambda dials exactly the number shown beside it in this
        // composition.
        val country = selectedCountry.value
        LinkRow(stringResource(R.string.emergency_police), country.police) { dial(context, country.police) }
        LinkRow(stringResource(R.string.emergency_ambulance), country.ambulance) { dial(context, country.ambulance) }
        LinkRow(stringResource(R.string.emergency_fire), country.fire) { dial(context, country.fire) }
        LinkRow(stringResource(R.string.emergency_universal), country.universal) { dial(context, country.universal) }

        currentUser?.let { user ->
            SectionTitle(stringResource(R.string.emergency_medical_profile))
            Text(user.fullName, fontWeight = FontWeight.SemiBold)
            // Null and blank both show the fallback string, so a value of only spaces counts as
            // none.
            Text(user.allergies?.takeIf { it.isNotBlank() } ?: stringResource(R.string.emergency_no_allergies))
            Text(user.medicalConditions?.takeIf { it.isNotBlank() } ?: stringResource(R.string.emergency_no_conditions))
        }

        SectionTitle(stringResource(R.string.personal_contacts))
        if (customContacts.isEmpty()) {
            Text(stringResource(R.string.personal_contacts_empty), style = MaterialTheme.typography.bodyMedium)
        }
        // The index goes to the delete action because duplicate pairs can't be told apart by
        // value.
        customContacts.forEachIndexed { index, (name, phone) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text the row's spare width and pushes the delete icon to
                // the end. The whole text block is the tap target for dialing.
                Column(modifier = Modifier.weight(1f).clickable { dial(context, phone) }) {
                    Text(name, fontWeight = FontWeight.SemiBold)
                    Text(phone, style = MaterialTheme.typography.bodySmall)
                }
                IconButton(onClick = SelectContactForDeletion(index, contactIndexToDelete)) {
                    Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete_contact_confirm))
                }
            }
        }
        // Clears the previous input and both touched flags before opening, so the dialog never
        // shows old text or errors.
        TextButton(onClick = {
            contactName.value = ""
            contactPhone.value = ""
            isNameTouched.value = false
            isPhoneTouched.value = false
            showAddContactDialog.value = true
        }) {
            Text(stringResource(R.string.personal_contacts_add))
        }
    }

    if (showAddContactDialog.value) {
        AlertDialog(
            onDismissRequest = CloseAddContactDialogAction(showAddContactDialog),
            title = { Text(stringResource(R.string.personal_contacts_add_title)) },
            text = {
                Column {
                    ContactField(contactName.value, ContactNameChangedAction(contactName, isNameTouched), R.string.personal_contacts_name_label, R.string.personal_contacts_name, isNameTouched.value)
                    ContactField(contactPhone.value, ContactPhoneChangedAction(contactPhone, isPhoneTouched), R.string.personal_contacts_phone_label, R.string.personal_contacts_phone, isPhoneTouched.value)
                }
            },
            confirmButton = {
                TextButton(onClick = AddCustomContactAction(customContacts, contactName, contactPhone, currentUser, prefs, showAddContactDialog)) {
                    Text(stringResource(R.string.personal_contacts_save))
                }
            },
            dismissButton = {
                TextButton(onClick = CloseAddContactDialogAction(showAddContactDialog)) {
                    Text(stringResource(R.string.personal_contacts_cancel))
                }
            }
        )
    }

    // The confirmation shows only while an index is set. That captured index, the list, the user
    // and prefs go to DeleteContactAction.
    contactIndexToDelete.value?.let { index ->
        AlertDialog(
            onDismissRequest = CancelDeleteContactAction(contactIndexToDelete),
            title = { Text(stringResource(R.string.delete_contact_title)) },
            text = { Text(stringResource(R.string.delete_contact_desc)) },
            confirmButton = {
                TextButton(onClick = DeleteContactAction(index, customContacts, currentUser, prefs, contactIndexToDelete)) {
                    Text(stringResource(R.string.delete_contact_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = CancelDeleteContactAction(contactIndexToDelete)) {
                    Text(stringResource(R.string.delete_contact_cancel))
                }
            }
        )
    }
}

/** A required text field that shows its error once touched and blank. */
@Composable
private fun ContactField(value: String, onValueChange: (String) -> Unit, labelRes: Int, errorRes: Int, touched: Boolean) {
    // The error needs both conditions, e.g. a new dialog with an empty name shows none until its
    // touched flag turns true, and then shows errorRes while the text stays blank or spaces only.
    val isError = touched && value.isBlank()
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(labelRes)) },
        isError = isError,
        supportingText = if (isError) ({ Text(stringResource(errorRes)) }) else null,
        singleLine = true
    )
}
