/*
 * Deletes the loaded profile unless it is the only one left, and always closes the delete dialog.
 * As a no-argument function, it can be passed straight in as a click callback, and it reads each
 * state only when called.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteProfileAction(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val usersState: State<List<User>>,
    private val snackbarHostState: SnackbarHostState,
    private val cannotDeleteMsg: String,
    private val showDeleteDialogState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        currentUserState.value?.let { userToDelete ->
            // The last remaining profile cannot be deleted
            if (usersState.value.size > 1) {
                userViewModel.deleteUser(userToDelete)
                navController.popBackStack()
            } else {
                // showSnackbar suspends, so it is launched in the supplied scope rather than
                // called directly.
                scope.launch {
                    snackbarHostState.showSnackbar(cannotDeleteMsg)
                }
            }
        }
        // This runs even when no user is loaded, so the dialog closes in every case.
        showDeleteDialogState.value = false
    }
}
