/*
 * Drives a popup that edits the signed-in account owner's name, email, password and avatar, edits
 * an existing child's nickname, birthday, relationship and avatar, or gathers the data for a new
 * child. The Mode set by the three show methods decides which rows are visible and where each
 * picked image, date, relationship or nickname goes: it is sent at once for the owner or an
 * existing child, or held in fields until submitNewChildPost builds an AddNewChild that
 * addNewChildPost sends with a file, a bitmap or no avatar. Requests go through
 * UserSessionManager.userSession's api, and their callbacks refresh the bound views and hide the
 * loading overlay. didHidePopup clears the mode and child state, so a show method must run before
 * the mode-dependent handlers act.
 */
package com.selnevel.okplay.ui.home.popups

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.dhaval2404.imagepicker.ImagePicker
import com.selnevel.okplay.SIMPLE_DATE_FORMAT as BIRTHDAY_DATE_FORMAT
import com.selnevel.okplay.SIMPLE_DISPLAY_DATE_FORMAT as BIRTHDAY_DISPLAY_DATE_FORMAT
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.Relationship
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.databinding.PopupEditUserInfoBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.afterTextChanged
import com.selnevel.okplay.util.customCacheKeyUrl
import com.selnevel.okplay.util.displayName
import com.selnevel.okplay.util.fadeIn
import com.selnevel.okplay.util.fadeOut
import com.selnevel.okplay.util.isVisible
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.GlideInstance
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Also serves as EditNicknamePopupDelegate, so the nickname popup opened for a child or new child
 * reads and writes the nickname through childNickname and updateChildNickname.
 */
class EditUserInfoPopup(private val activity: AppCompatActivity) : BasePopup<PopupEditUserInfoBinding>(activity), EditNicknamePopupDelegate {

    /**
     * Built anew on each editPasswordClickMethod call; validatePasswords reads it, so it must not
     * run before that method has built the dialog.
     */
    private lateinit var passwordEditTextField: EditText
    /**
     * Built alongside passwordEditTextField; the password is submitted only when both texts are
     * equal.
     */
    private lateinit var confirmPasswordEditTextField: EditText
    /**
     * Rebuilt by setEditTextInputField for both the name and the email dialog, so it holds
     * whichever of those dialogs was opened last.
     */
    private lateinit var nameEditTextField: EditText
    /**
     * Kept so validatePasswords can enable or disable this dialog's positive button while the user
     * types.
     */
    private var passwordDialog: AlertDialog? = null
    /**
     * Sits above the two password fields and shows the mismatch or requirements message; hidden
     * while the input is acceptable.
     */
    private lateinit var passwordValidationMsg: TextView
    /**
     * Path of a camera or gallery file chosen for a new child; when non-empty, addNewChildPost
     * sends this file instead of newChildAvatarBitmap.
     */
    private var newChildAvatarLocation: String? = null
    /**
     * Avatar bitmap for a new child, set by setRandomCharacter or by setCharacter in NewChild
     * mode; used when no file path is held.
     */
    internal var newChildAvatarBitmap: Bitmap? = null
    /**
     * Set only by showEditChildPopup and cleared in didHidePopup; deletes, avatar uploads and
     * birthday or relationship updates act on this child and do nothing while it is null.
     */
    internal var editActiveChild: Child? = null
    /**
     * Null until a show method runs and again after didHidePopup; picked images, chosen avatars,
     * dates and relationships are routed by it, and a null mode drops them.
     */
    var mode: Mode? = null
    /**
     * Chosen in showRelationshipDialog or copied from the edited child; its enum name is what goes
     * into AddNewChild.
     */
    private var childRelationshipValue: Relationship? = null

    /**
     * The camera hands back a bitmap ("data" extra), the gallery a Uri. Either is written to a
     * file, which goes where the mode sends a picked image.
     */
    private val profileImageResult = activity.activityResultRegistry.register(
        "edit_user_info_avatar", ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        // Cancelled picks and results without an intent are ignored.
        if (result.resultCode != Activity.RESULT_OK || data == null) return@register
        try {
            // The timestamp gives each pick its own file in the cache directory, so a new pick
            // does not overwrite a file still being uploaded.
            val file = File(activity.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
            // The camera path returns a thumbnail bitmap under the "data" extra; anything else
            // falls through to reading the intent's Uri.
            val bitmap = data.extras?.get("data") as? Bitmap
            // use closes the output stream even if compressing or copying throws; with neither a
            // bitmap nor a Uri the file is still created but nothing is written to it.
            file.outputStream().use { out ->
                if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                else data.data?.let { activity.contentResolver.openInputStream(it) }?.use { it.copyTo(out) }
            }
            // Owner and existing child upload the file at once; a new child only keeps its path
            // until the form is submitted. A null mode does nothing with the file.
            when (mode) {
                Mode.EditOwner -> uploadProfileAvatar(file)
                Mode.EditChild -> uploadChildAvatar(file)
                Mode.NewChild -> saveNewChildAvatarFile(file)
                else -> { }
            }
        } catch (e: Exception) {
            // Write or upload errors are only logged; the user gets no message here.
            Timber.e(e)
        }
    }

    /**
     * Attached to the remove-child row; the actual delete runs only after the user confirms in the
     * warning dialog.
     */
    private val confirmChildRemoval: () -> Unit = {
        try {
            // Only the positive button deletes; cancel or dismissal leaves the child untouched.
            NavigationManager.showDialog(R.string.warning, R.string.remove_child_message, R.string.remove_child, R.string.cancel) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteChild()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Loads a random remote profile picture as the new child's avatar.
    private fun setRandomCharacter() {
        // Runs on mainScope, so the avatar view is touched on the scope the popup uses for UI
        // work.
        mainScope.launch {
            val imgs = RemoteConfigUtil.getProfilePictures()
            // With no remote pictures the avatar stays empty and newChildAvatarBitmap stays null,
            // so the child is later posted without an avatar unless one is picked.
            if (imgs.isEmpty()) return@launch
            // One picture is chosen at random from the list each time the add-child popup opens.
            val newChildAvatar = imgs.random()
            GlideInstance().asBitmap()
                .load(newChildAvatar.customCacheKeyUrl())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Kept so addNewChildPost can send this bitmap when no file path has been
                        // picked.
                        newChildAvatarBitmap = resource
                        binding?.uaAvatar?.let { avatar ->
                            GlideInstance().load(resource).circleCrop().into(avatar)
                        }
                    }

                    // Nothing to release; the loaded bitmap is still referenced by
                    // newChildAvatarBitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * The picked image comes back to profileImageResult; the trailing Unit fixes the lambda's
     * return type.
     */
    private val profileAvatarIntentLaunch = { intent: Intent ->
        profileImageResult.launch(intent)
        Unit
    }

    /**
     * Result handler for updateProfileEmail. It moves to mainScope before touching views. On
     * success it shows the success string and writes the returned user's email into the email row
     * and the dialog field; on failure it shows the server's message. The loading overlay is
     * hidden in both cases.
     */
    private val emailUpdateResult: (Boolean, User?, String) -> Unit = { success, user, message ->
        mainScope.launch {
            if (success) {
                showErrorMessage(R.string.profile_email_update_success_message)
                user?.let { u ->
                    binding?.uaEmailTv?.setText(u.email)
                    // Keeps the still-existing dialog field in step with the saved value.
                    nameEditTextField.setText(u.email)
                }
            } else {
                showErrorMessage(message)
            }
            // Hidden whether the update succeeded or not, balancing showLoadingView in
            // submitAccountOwnerEmailUpdate.
            hideLoadingView()
        }
        Unit
    }

    /**
     * Result handler for updateProfileName. On success it puts the returned name into the name
     * row, the header and the dialog field; on failure nothing is shown, but the overlay is still
     * hidden.
     */
    private val nameUpdateResult: (Boolean, User?, String) -> Unit = { success, user, _ ->
        mainScope.launch {
            if (success) {
                showErrorMessage(R.string.profile_name_update_success_message)
                user?.let { u ->
                    binding?.uaNameTv?.setText(u.name)
                    binding?.headerTitle?.setText(u.name)
                    nameEditTextField.setText(u.name)
                }
            }
            hideLoadingView()
        }
        Unit
    }

    /**
     * Gallery counterpart of profileAvatarIntentLaunch; both send their result to
     * profileImageResult.
     */
    private val secondaryProfileAvatarIntentLaunch = { intent: Intent ->
        profileImageResult.launch(intent)
        Unit
    }

    /**
     * Listeners are wired once at construction and reused for every mode; with no binding each
     * call does nothing. The email verification state is read only here, so it reflects
     * userUnverified as it was when the popup was created.
     */
    init {
        setAccountAvatarBtn()
        setUserAccountInfoClicks()
        setChildAccountInfoClicks()
        setupEmailVerificationIndicator()
    }

    /**
     * BasePopup gets its container, close button and background from the binding; each is null
     * when the binding is.
     */
    override val popup get() = binding?.editUserInfoPopup

    override val closeButton get() = binding?.headerClose

    override val popupBg get() = binding?.popupBg

    /**
     * Restores what showEditChildPopup may have dimmed and drops all per-mode state, so the next
     * show method starts clean.
     */
    override fun didHidePopup() {
        try {
            mainScope.launch {
                binding?.run {
                    uaAvatar.setImageBitmap(null)
                    uaRemoveChildLabelTv.alpha = 1f
                    uaRemoveChild.isClickable = true
                }
                // With mode null, a late image, avatar or date result arriving after hiding is
                // ignored.
                mode = null
                newChildAvatarLocation = null
                newChildAvatarBitmap = null
                editActiveChild = null
            }
            // Called right away, while the reset above is queued on mainScope and may run after
            // it.
            super.didHidePopup()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Opens the form for a new child: clears the nickname, birthday and relationship, loads a
     * random avatar and shows the add button disabled. Nothing is sent until the button is
     * pressed.
     */
    fun showAddChildPopup() {
        try {
            showPopup()
            // Set after showPopup, so that call does not see the new mode.
            mode = Mode.NewChild
            binding?.uaNameLabelTv?.text = ResourceUtil.getString(R.string.nickname)
            binding?.headerTitle?.text = ResourceUtil.getString(R.string.add_child)
            binding?.uaNameTv?.text = ""
            binding?.uaBirthdayTv?.text = ""
            binding?.uaRelationshipTv?.text = ""
            childRelationshipValue = null
            // Loads asynchronously; until it finishes, newChildAvatarBitmap stays null.
            setRandomCharacter()
            userEmailVisibility(false)
            binding?.uaPassword?.visibility = View.GONE
            binding?.uaAddChildBtn?.visibility = View.VISIBLE
            binding?.uaBirthday?.visibility = View.VISIBLE
            binding?.uaRelationship?.visibility = View.VISIBLE
            binding?.uaRemoveChild?.visibility = View.GONE
            binding?.uaSeparatorSection?.visibility = View.VISIBLE
            binding?.uaAddChildBtn?.setOnSingleClickListener {
                submitNewChildPost()
            }
            // The add button starts disabled and grey_4; callValidateNewChildFormData enables it
            // once the nickname and relationship are both non-empty.
            binding?.uaAddChildBtn?.isClickable = false
            binding?.uaAddChildBtnTv?.setTextColor(ResourceUtil.getColor(R.color.grey_4))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the owner's name, email, password row and avatar and hides all child rows; with no
     * session user it returns before showing anything.
     */
    fun showAccountOwnerProfilePopup() {
        try {
            val user = UserSessionManager.userSession?.user ?: return
            showPopup()
            mode = Mode.EditOwner
            binding?.uaNameLabelTv?.text = ResourceUtil.getString(R.string.name)
            binding?.headerTitle?.text = user.name
            binding?.uaNameTv?.text = user.name
            userEmailVisibility(true)
            binding?.uaPassword?.visibility = View.VISIBLE
            binding?.uaSeparatorSection?.visibility = View.GONE
            binding?.uaRemoveChild?.visibility = View.GONE
            binding?.uaBirthday?.visibility = View.GONE
            binding?.uaRelationship?.visibility = View.GONE
            binding?.uaAddChildBtn?.visibility = View.GONE
            binding?.uaEmailTv?.text = user.email
            // Avatar loaded from the user's URL at ImageSize.Square.size(2).
            binding?.uaAvatar?.load(user.avatarUrl, true, null, ImageSize.Square.size(2))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows a child's nickname, birthday, relationship and avatar, with the remove-child row.
     * Later edits of these fields are sent for this child at once.
     */
    fun showEditChildPopup(child: Child) {
        try {
            showPopup()
            mode = Mode.EditChild
            binding?.uaNameLabelTv?.text = ResourceUtil.getString(R.string.nickname)
            binding?.headerTitle?.text = child.name
            binding?.uaNameTv?.text = child.name
            editActiveChild = child
            // Seeded from the child so updateRelationShip sends the current relationship until the
            // user picks another.
            childRelationshipValue = child.relationship
            userEmailVisibility(false)
            binding?.uaPassword?.visibility = View.GONE
            binding?.uaAddChildBtn?.visibility = View.GONE
            binding?.uaBirthday?.visibility = View.VISIBLE
            binding?.uaRelationship?.visibility = View.VISIBLE
            binding?.uaRemoveChild?.visibility = View.VISIBLE
            binding?.uaSeparatorSection?.visibility = View.VISIBLE

            // disable delete if only a single child profile exists
            UserSessionManager.userSession?.children?.let {
                // With exactly one child profile the remove row is dimmed to half alpha and made
                // unclickable; didHidePopup restores it.
                if (it.size == 1) {
                    binding?.uaRemoveChildLabelTv?.alpha = 0.5f
                    binding?.uaRemoveChild?.isClickable = false
                }
            }

            // Birthdays are stored in BIRTHDAY_DATE_FORMAT and shown in
            // BIRTHDAY_DISPLAY_DATE_FORMAT; a null birthday leaves the field blank. A parse
            // failure jumps to the catch, so the relationship and avatar below are not set.
            val parsedDate = child.birthday?.let { BIRTHDAY_DATE_FORMAT.parse(it) }
            val formattedDate = parsedDate?.let { BIRTHDAY_DISPLAY_DATE_FORMAT.format(it) }
            binding?.uaBirthdayTv?.text = formattedDate
            binding?.uaRelationshipTv?.text = child.relationship?.displayName()
            binding?.uaAvatar?.load(child.avatarUrl, true, null, ImageSize.Square.size(2))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * SETUPS
     */

    private fun setAccountAvatarBtn() {
        // Tapping the avatar area opens the source chooser in editProfileAvatar.
        binding?.accountAvatarSection?.setOnSingleClickListener {
            editProfileAvatar()
        }
    }

    private fun setUserAccountInfoClicks() {
        // The name row passes its current text as the dialog's starting value.
        binding?.uaName?.setOnClickListener {
            val name = binding?.uaNameTv?.text
            editNameClickMethod(name.toString())
        }
        binding?.uaPassword?.setOnClickListener {
            editPasswordClickMethod()
        }
        binding?.uaEmailBackground?.setOnClickListener {
            val emailAddress = binding?.uaEmailTv?.text
            editEmailClickMethod(emailAddress.toString())
        }
        // Both the tooltip and the indicator toggle the tooltip: visible becomes hidden and hidden
        // becomes visible.
        binding?.tooltipVerifyYourEmail?.root?.setOnSingleClickListener {
            binding?.tooltipVerifyYourEmail?.root?.setVisible(binding?.tooltipVerifyYourEmail?.root?.isVisible == false)
        }
        binding?.emailVerificationIndicatorContainer?.setOnSingleClickListener {
            binding?.tooltipVerifyYourEmail?.root?.setVisible(binding?.tooltipVerifyYourEmail?.root?.isVisible == false)
        }
    }

    private fun setChildAccountInfoClicks() {
        binding?.uaBirthday?.setOnClickListener {
            // The birthday text view is both the source of the preselected date and the target for
            // the chosen one.
            showDatePicker(binding?.uaBirthdayTv)
        }
        binding?.uaRemoveChild?.setOnSingleClickListener(confirmChildRemoval)
        binding?.uaRelationship?.setOnClickListener {
            showRelationshipDialog()
        }
    }

    /**
     * Deletes editActiveChild when online; on success the popup hides. The loading overlay is
     * hidden whatever the result.
     */
    internal fun deleteChild() {
        try {
            if (ConnectivityChecker.isOnline()) {
                // With no child being edited nothing is sent.
                editActiveChild?.let { child ->
                    UserSessionManager.userSession?.api?.deleteChild(child.id) { success, _, _ ->
                        if (success) {
                            hidePopup()
                        }
                        hideLoadingView()
                    }
                }
            } else {
                // Offline, only a toast is shown and the child is kept.
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Applies a newly chosen relationship: a new child only has its add button rechecked, while an
     * existing child is updated at once on ioScope.
     */
    private fun updateRelationShip() {
        try {
            // For a new child the relationship is sent later by submitNewChildPost.
            if (mode == Mode.NewChild) {
                // update the add button state
                callValidateNewChildFormData()
            } else {
                ioScope.launch {
                    editActiveChild?.let { child ->
                        val newChildInfo = AddNewChild(child.name, child.birthday, childRelationshipValue?.name)
                        updateChildInfo(newChildInfo, ChildUpdateType.Relationship)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds the single-line text field, with word capitalisation, used by the name and email
     * dialogs, with horizontal margins for the FrameLayout that wraps it.
     */
    private fun setEditTextInputField(value: String) {
        nameEditTextField = EditText(OkPlayApplication.applicationContext()).apply {
            setSingleLine()
            // CAP_WORDS applies to the email dialog too, since both share this builder.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setTextColor(ResourceUtil.getColor(R.color.black))
            setText(value)
        }

        nameEditTextField.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        }
    }

    /**
     * The owner edits the name in an inline dialog; every other mode, null included, opens the
     * nickname popup, which reports back through updateChildNickname.
     */
    private fun editNameClickMethod(name: String) {
        try {
            when (mode) {
                // The field is wrapped in a FrameLayout so its margins apply inside the dialog.
                EditUserInfoPopup.Mode.EditOwner -> {
                    setEditTextInputField(name)
                    val field = FrameLayout(OkPlayApplication.applicationContext())
                    field.addView(nameEditTextField)
                    val title = ResourceUtil.getString(R.string.name)
                    nameEditTextField.hint = title

                    NavigationManager.showDialog(
                        title = ResourceUtil.getString(R.string.name),
                        positiveButton = ResourceUtil.getString(R.string.save),
                        negativeButton = ResourceUtil.getString(R.string.cancel),
                        customView = field
                    ) {
                        // Only Save submits, using the field's text at the moment of the click.
                        if (it == AlertDialog.BUTTON_POSITIVE) {
                            submitAccountOwnerNameUpdate(nameEditTextField.text.toString())
                        }
                    }
                }
                else -> NavigationManager.presentEditNicknamePopup(editActiveChild, WeakReference(this@EditUserInfoPopup))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reuses nameEditTextField as the email input; the result comes back through
     * emailUpdateResult.
     */
    private fun editEmailClickMethod(email: String) {
        try {
            // Rebuilding the field discards any text left from an earlier name or email dialog.
            setEditTextInputField(email)
            val field = FrameLayout(OkPlayApplication.applicationContext())
            field.addView(nameEditTextField)
            val title = ResourceUtil.getString(R.string.email)
            nameEditTextField.hint = title

            NavigationManager.showDialog(
                title = title,
                positiveButton = ResourceUtil.getString(R.string.save),
                negativeButton = ResourceUtil.getString(R.string.cancel),
                customView = field
            ) {
                if (it == AlertDialog.BUTTON_POSITIVE) {
                    submitAccountOwnerEmailUpdate(nameEditTextField.text.toString())
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds a password dialog with a message line and two masked fields. Save starts disabled and
     * is enabled only while validatePasswords accepts the input.
     */
    private fun editPasswordClickMethod() {
        try {
            passwordValidationMsg = TextView(OkPlayApplication.applicationContext()).apply {
                setTextColor(ResourceUtil.getColor(R.color.purple))
                visibility = View.GONE
            }
            passwordEditTextField = EditText(OkPlayApplication.applicationContext()).apply {
                setSingleLine()
                hint = ResourceUtil.getString(R.string.password)
                setTextColor(ResourceUtil.getColor(R.color.black))
                setHintTextColor(ResourceUtil.getColor(R.color.grey_2))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            confirmPasswordEditTextField = EditText(OkPlayApplication.applicationContext()).apply {
                setSingleLine()
                hint = ResourceUtil.getString(R.string.confirm) + " " +
                    ResourceUtil.getString(R.string.password)
                setTextColor(ResourceUtil.getColor(R.color.black))
                setHintTextColor(ResourceUtil.getColor(R.color.grey_2))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            val field = LinearLayout(OkPlayApplication.applicationContext()).apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
                params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
                params.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
                // One LayoutParams object is shared by all three views, so they get the same width
                // and margins.
                passwordValidationMsg.layoutParams = params
                passwordEditTextField.layoutParams = params
                confirmPasswordEditTextField.layoutParams = params
            }
            field.addView(passwordValidationMsg)
            field.addView(passwordEditTextField)
            field.addView(confirmPasswordEditTextField)

            // The returned dialog is kept so validatePasswords can toggle its Save button.
            passwordDialog = NavigationManager.showDialog(
                titleId = R.string.password,
                positiveButtonId = R.string.save,
                negativeButtonId = R.string.cancel,
                customView = field
            ) {
                if (it == AlertDialog.BUTTON_POSITIVE) {
                    submitPasswordUpdate(passwordEditTextField.text.toString())
                }
            }

            // Save stays disabled until the first edit makes validatePasswords accept the input.
            passwordDialog?.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                this?.isEnabled = false
            }

            // Either field triggers revalidation, so typing in one after the other updates the
            // state.
            passwordEditTextField.afterTextChanged {
                validatePasswords()
            }
            confirmPasswordEditTextField.afterTextChanged {
                validatePasswords()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Checks equality first and the rules second. For example, "Abcdefgh" and "Abcdefg" show the
     * must-match message; two "abcdefgh" show the requirements message; two "Abcdefgh" hide the
     * message and enable Save.
     */
    private fun validatePasswords() {
        try {
            val password = passwordEditTextField.text.toString()
            val passwordConfirm = confirmPasswordEditTextField.text.toString()
            if (password != passwordConfirm) {
                passwordValidationMsg.text = ResourceUtil.getString(R.string.your_password_must_match)
                passwordValidationMsg.visibility = View.VISIBLE
                passwordDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
            } else {
                // The texts are equal here, so both calls give the same result.
                if (isPasswordValid(passwordEditTextField.text.toString()) &&
                    isPasswordValid(confirmPasswordEditTextField.text.toString())
                ) {
                    passwordValidationMsg.visibility = View.GONE
                    passwordDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
                } else {
                    passwordValidationMsg.text = ResourceUtil.getString(R.string.password_requirments_message)
                    passwordValidationMsg.visibility = View.VISIBLE
                    passwordDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Requires at least one character that lowercasing changes and a length of at least 8.
     */
    private fun isPasswordValid(password: String): Boolean {
        // True when lowercasing changes the string, so any character with a distinct lowercase
        // form counts: "Password" passes, "password1" does not.
        val hasUpper = password != password.lowercase(Locale.ROOT)
        // Greater than 7, so eight characters is the minimum.
        val hasLength = password.length > 7

        return hasUpper && hasLength
    }

    /**
     * The result goes to SubmitPasswordUpdateCallback; no loading overlay is shown for this
     * request.
     */
    private fun submitPasswordUpdate(password: String) {
        try {
            UserSessionManager.userSession?.api?.updatePassword(
                password,
                SubmitPasswordUpdateCallback(this@EditUserInfoPopup)
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Lists the AvatarSource names in declaration order, so the chosen index maps back to a source
     * name.
     */
    private fun editProfileAvatar() {
        try {
            val avatarTypes = AvatarSource.values().map { it.name }

            NavigationManager.showDialog(
                titleId = R.string.choose_image,
                negativeButtonId = R.string.cancel,
                items = avatarTypes
            ) { which ->
                if (which != -2) {
                    // Reached only when which is not -2, the value of
                    // DialogInterface.BUTTON_NEGATIVE, so Cancel picks nothing.
                    val input = avatarTypes[which]
                    try {
                        profileAvatarMethod(input)
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Camera and gallery both crop square at up to 540x540 and send their result to
     * profileImageResult; Avatars opens the avatar selector with this popup.
     */
    private fun profileAvatarMethod(method: String) {
        try {
            when (method) {
                AvatarSource.Camera.name ->
                    ImagePicker.with(activity)
                        .cameraOnly()
                        .cropSquare()
                        .maxResultSize(540, 540)
                        .createIntent(profileAvatarIntentLaunch)

                AvatarSource.Gallery.name ->
                    ImagePicker.with(activity)
                        .galleryOnly()
                        .cropSquare()
                        .maxResultSize(540, 540)
                        .createIntent(secondaryProfileAvatarIntentLaunch)

                // The selector gets this popup, whose setCharacter takes a chosen avatar URL.
                AvatarSource.Avatars.name ->
                    NavigationManager.presentAvatarSelector(this@EditUserInfoPopup)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Loads the avatar at url as a bitmap and routes it by mode: the owner and an existing child
     * upload it at once, a new child keeps it for submission. A null mode drops it.
     */
    fun setCharacter(url: String) {
        try {
            GlideInstance()
                .asBitmap()
                .load(url.customCacheKeyUrl())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        when (mode) {
                            EditUserInfoPopup.Mode.EditOwner -> uploadProfileAvatar(resource)
                            EditUserInfoPopup.Mode.EditChild -> uploadChildAvatar(resource)
                            // Clearing the file path makes addNewChildPost send this bitmap
                            // instead of an earlier camera or gallery file.
                            EditUserInfoPopup.Mode.NewChild -> {
                                newChildAvatarBitmap = resource
                                newChildAvatarLocation = null
                                binding?.uaAvatar?.let {
                                    GlideInstance().load(resource).circleCrop().into(it)
                                }
                            }
                            else -> { }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * USER ACCOUNT EVENTS
     */

    fun uploadProfileAvatar(bitmap: Bitmap) {
        // Bitmap overload, used by setCharacter; the file overload below serves camera and gallery
        // picks. ProfileAvatarUploadCallback receives the result.
        try {
            showLoadingView()
            UserSessionManager.userSession?.api?.uploadProfileAvatar(
                bitmap,
                ProfileAvatarUploadCallback(this@EditUserInfoPopup)
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun uploadProfileAvatar(file: File) {
        // Shows the overlay, then sends the picked file.
        try {
            showLoadingView()
            UserSessionManager.userSession?.api?.uploadProfileAvatar(
                file,
                ProfileAvatarUploadCallback(this@EditUserInfoPopup)
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * File upload for the child being edited; the callback also receives the file.
     */
    fun uploadChildAvatar(file: File) {
        try {
            showLoadingView()
            editActiveChild?.let { child ->
                UserSessionManager.userSession?.api?.uploadChildAvatar(
                    child.id,
                    file,
                    ChildAvatarUploadCallback(this@EditUserInfoPopup, file)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Bitmap upload for the child being edited; the callback also receives the bitmap.
     */
    fun uploadChildAvatar(bitmap: Bitmap) {
        try {
            showLoadingView()
            editActiveChild?.let { child ->
                UserSessionManager.userSession?.api?.uploadChildAvatar(
                    child.id,
                    bitmap,
                    ChildAvatarBitmapCallback(this@EditUserInfoPopup, bitmap)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun saveNewChildAvatarFile(file: File) {
        // Holds the new child's avatar as a file path and clears any bitmap, so addNewChildPost
        // sends the file; the preview is loaded on mainScope.
        try {
            newChildAvatarLocation = file.path
            newChildAvatarBitmap = null
            mainScope.launch {
                binding?.uaAvatar?.load(file, true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the overlay before sending; nameUpdateResult hides it, and so does the catch if the
     * call throws.
     */
    private fun submitAccountOwnerNameUpdate(name: String) {
        try {
            showLoadingView()
            UserSessionManager.userSession?.api?.updateProfileName(
                name,
                nameUpdateResult
            )
        } catch (e: Exception) {
            Timber.e(e)
            hideLoadingView()
        }
    }

    /**
     * Shows the overlay before sending; emailUpdateResult hides it, and so does the catch if the
     * call throws.
     */
    private fun submitAccountOwnerEmailUpdate(email: String) {
        try {
            showLoadingView()
            UserSessionManager.userSession?.api?.updateProfileEmail(
                email,
                emailUpdateResult
            )
        } catch (e: Exception) {
            Timber.e(e)
            hideLoadingView()
        }
    }

    /**
     * CHILD ACCOUNT EVENTS
     */

    private fun getDate(textView: TextView): Date? {
        // Reads the date back from the display text; empty text gives null, which keeps a new
        // child's birthday optional.
        val dateString = textView.text

        if (dateString.isNullOrEmpty()) {
            return null
        }

        // Parses with the display format, the one used when the field was filled.
        return BIRTHDAY_DISPLAY_DATE_FORMAT.parse(textView.text.toString())
    }

    /**
     * Opens the date picker at the field's current date, or with null when it is blank, and writes
     * the chosen date back in display format.
     */
    private fun showDatePicker(outputField: TextView?) {
        try {
            val date = outputField?.let { getDate(it) }
            NavigationManager.showDatePicker(date) { newDateValue ->
                outputField?.let { it.text = BIRTHDAY_DISPLAY_DATE_FORMAT.format(newDateValue) }

                // A new child's birthday stays in the text view until submit; other modes send it
                // at once in storage format.
                when (mode) {
                    Mode.NewChild -> callValidateNewChildFormData()
                    else -> {
                        val birthday = BIRTHDAY_DATE_FORMAT.format(newDateValue)
                        submitChildBirthdayUpdate(birthday)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun submitChildBirthdayUpdate(birthday: String) {
        try {
            // Keeps the child's current name and relationship and changes only the birthday.
            ioScope.launch {
                editActiveChild?.let { child ->
                    val newChildInfo = AddNewChild(child.name, birthday, child.relationship?.name)
                    updateChildInfo(newChildInfo, ChildUpdateType.Birthday)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Lists every Relationship by display name; the chosen index is used to index
     * Relationship.values(), which is in the same order.
     */
    private fun showRelationshipDialog() {
        try {
            val relationshipOptions = Relationship.values().map { it.displayName() }

            val relationshipDialog = NavigationManager.showDialog(
                titleId = R.string.relationship_title,
                negativeButtonId = R.string.cancel,
                items = relationshipOptions
            ) { which ->
                if (which != -2) {
                    // The row shows the display name, while childRelationshipValue keeps the enum
                    // constant whose name is sent.
                    binding?.uaRelationshipTv?.text = relationshipOptions[which]
                    childRelationshipValue = Relationship.values()[which]
                    updateRelationShip()
                }
            }

            // size the dialog to the popup width minus side margins, with a fixed height
            val deviceLandscapeWidth = binding?.run { root.width } ?: 0
            // Width is the popup root minus two 24dp margins: if root is 1080px and 24.dpToPx() is
            // 72, the dialog is 936px wide, with height fixed at 500dp.
            val dialogWidth = deviceLandscapeWidth - 24.dpToPx() - 24.dpToPx()
            val cardMaxHeight = 500.dpToPx()
            relationshipDialog.window?.setLayout(dialogWidth, cardMaxHeight)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Both the nickname and the relationship must be non-empty; the birthday is not checked.
     */
    private fun validateNewChildData(nickname: String, relationship: String): Boolean {
        val nicknameError = nickname.isEmpty()
        val relationshipError = relationship.isEmpty()
        return !relationshipError && !nicknameError
    }

    /**
     * Validates from the visible text, so changing a nickname or relationship must be followed by
     * this call to refresh the add button.
     */
    private fun callValidateNewChildFormData() {
        try {
            val nicknameInput = binding?.uaNameTv?.text.toString()
            val relationshipInput = binding?.uaRelationshipTv?.text.toString()
            val isFormValid = validateNewChildData(
                nicknameInput,
                relationshipInput
            )
            // Enabled state uses grey_1 text and disabled uses grey_4, so colour and clickability
            // always change together.
            if (isFormValid) {
                binding?.uaAddChildBtn?.isClickable = true
                binding?.uaAddChildBtnTv?.setTextColor(ResourceUtil.getColor(R.color.grey_1))
            } else {
                binding?.uaAddChildBtn?.isClickable = false
                binding?.uaAddChildBtnTv?.setTextColor(ResourceUtil.getColor(R.color.grey_4))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the overlay, then reads the form on ioScope and posts it; offline, only a toast is
     * shown.
     */
    private fun submitNewChildPost() {
        try {
            if (ConnectivityChecker.isOnline()) {
                showLoadingView()
                ioScope.launch {
                    // The birthday is converted from display format back to storage format; a
                    // blank field stays null.
                    val birthdayInput =
                        binding?.uaBirthdayTv?.let { it ->
                            getDate(it)?.let { BIRTHDAY_DATE_FORMAT.format(it) }
                        }
                    val nicknameInput = binding?.uaNameTv?.text.toString()
                    val relationshipInput = childRelationshipValue?.name

                    val newChildInfo = AddNewChild(
                        nicknameInput,
                        birthdayInput,
                        relationshipInput
                    )
                    addNewChildPost(newChildInfo)
                }
            } else {
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            Timber.e(e)
            hideLoadingView()
        }
    }

    /**
     * Sends one field change for the edited child, falling back to the session's selected child
     * when none is set. With no id or no connection nothing is sent. updateType goes to
     * UpdateChildInfoCallback with the new data.
     */
    private fun updateChildInfo(
        newChildInfo: AddNewChild,
        updateType: ChildUpdateType
    ) {
        try {
            // The fallback lets an update go out even when editActiveChild is null.
            val activeChildId = editActiveChild?.id ?: UserSessionManager.userSession?.selectedChild?.id
            if (activeChildId != null &&
                ConnectivityChecker.isOnline()
            ) {
                UserSessionManager.userSession?.api?.updateChildInfo(
                    activeChildId,
                    newChildInfo,
                    UpdateChildInfoCallback(this@EditUserInfoPopup, newChildInfo, updateType)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            hideLoadingView()
        }
    }

    /**
     * Posts the new child with, in this order of preference, the picked file, the held bitmap, or
     * no avatar; every path ends in handleAddChildResponse.
     */
    private fun addNewChildPost(newChildInfo: AddNewChild) {
        try {
            if (ConnectivityChecker.isOnline()) {
                val avatarLocation = newChildAvatarLocation
                // A non-empty path wins even if a bitmap is also held.
                if (!avatarLocation.isNullOrEmpty()) {
                    UserSessionManager.userSession?.api?.addChild(
                        newChildInfo, File(avatarLocation)
                    ) { success, _, errorMessage ->
                        handleAddChildResponse(success, errorMessage)
                    }
                } else {
                    newChildAvatarBitmap?.let { bitmap ->
                        UserSessionManager.userSession?.api?.addChild(
                            newChildInfo, bitmap
                        ) { success, _, errorMessage ->
                            handleAddChildResponse(success, errorMessage)
                        }
                    } ?: run {
                        // The cast picks the Bitmap overload of addChild; a bare null would match
                        // both the File and the Bitmap overloads.
                        UserSessionManager.userSession?.api?.addChild(
                            newChildInfo, null as Bitmap?
                        ) { success, _, errorMessage ->
                            handleAddChildResponse(success, errorMessage)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            hideLoadingView()
        }
    }

    /**
     * On success the popup hides; on failure the server's message is shown, or the generic one
     * when it is null. The overlay is hidden either way.
     */
    private fun handleAddChildResponse(success: Boolean, errorMessage: String?) {
        mainScope.launch {
            if (success) {
                hidePopup()
            } else {
                errorMessage?.let {
                    showErrorMessage(it)
                } ?: kotlin.run {
                    showErrorMessage(R.string.generic_error_message)
                }
                Timber.e("new_child error creating new child ")
            }
            hideLoadingView()
        }
    }

    /**
     * UI
     */

    private fun showLoadingView() {
        // Alpha is set to 0 before the view is made visible, so fadeIn starts from transparent
        // instead of flashing fully opaque.
        mainScope.launch {
            binding?.loadingView?.alpha = 0f
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.fadeIn()
        }
    }

    internal fun hideLoadingView() {
        // Visibility goes to GONE only after the fade ends, so the overlay still covers the popup
        // while fading.
        mainScope.launch {
            binding?.loadingView?.let { view -> view.fadeOut { binding?.loadingView?.visibility = View.GONE } }
        }
    }

    /**
     * Shows or hides the six email views together, including the verification indicator.
     */
    private fun userEmailVisibility(visibility: Boolean) {
        mainScope.launch {
            binding?.uaEmailBackground?.setVisible(visibility)
            binding?.uaEmailBottom?.setVisible(visibility)
            binding?.uaEmailLabelTv?.setVisible(visibility)
            binding?.uaEmailTv?.setVisible(visibility)
            binding?.uaEmailArrow?.setVisible(visibility)
            binding?.emailVerificationIndicatorContainer?.setVisible(visibility)
        }
    }

    private fun setupEmailVerificationIndicator() {
        // For an unverified user the indicator and tooltip start visible, with the title and body
        // filled in; otherwise both are hidden.
        if (UserSessionManager.userUnverified) {
            binding?.emailVerificationIndicatorValue?.visibility = View.VISIBLE
            binding?.tooltipVerifyYourEmail?.root?.visibility = View.VISIBLE
            binding?.tooltipVerifyYourEmail?.activationMsgBody?.visibility = View.VISIBLE
            binding?.tooltipVerifyYourEmail?.activationMsgTitle?.text = ResourceUtil.getString(R.string.verify_your_email_msg_title)
            binding?.tooltipVerifyYourEmail?.activationMsgBody?.text = ResourceUtil.getString(R.string.verify_your_email_msg_body)
        } else {
            binding?.emailVerificationIndicatorValue?.visibility = View.GONE
            binding?.tooltipVerifyYourEmail?.root?.visibility = View.GONE
        }
    }

    /**
     * Set by the three show methods and cleared on hide; it decides visible rows and where images,
     * dates and nicknames go.
     */
    enum class Mode {
        EditOwner, EditChild, NewChild
    }

    /**
     * Declaration order matters: editProfileAvatar lists these names and maps the chosen index
     * back to them.
     */
    enum class AvatarSource {
        Camera, Gallery, Avatars
    }

    /**
     * Passed to UpdateChildInfoCallback to say which field an update changed.
     */
    internal enum class ChildUpdateType {
        Nickname, Birthday, Relationship
    }

    /**
     * Called by the nickname popup. The header changes only for an existing child; the text row
     * always does. A new child also gets its add button rechecked.
     */
    override fun updateChildNickname(nickname: String) {
        if (mode == Mode.EditChild) {
            binding?.headerTitle?.text = nickname
        }
        // Changes the name on the local child object, so later birthday or relationship updates
        // send the new nickname; a new child has no object, so this does nothing.
        editActiveChild?.name = nickname
        binding?.uaNameTv?.text = nickname
        if (mode == Mode.NewChild) {
            callValidateNewChildFormData()
        }
    }

    /**
     * Current nickname shown in the popup, or null when there is no binding.
     */
    override fun childNickname(): String? {
        val nickname = binding?.uaNameTv?.text?.toString()
        return nickname
    }

    /**
     * Layout resource that BasePopup inflates into the binding.
     */
    override val layoutRes get() = R.layout.popup_edit_user_info
}
