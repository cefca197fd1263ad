/*
 * Decides whether login-gated and prime-gated features are open to the current user, and drives
 * the class-selection and class-12 confirmation dialogs. Most checks read the class model stored
 * under "lib_login_metadata_data_class" and compare its id with the prime feature's classIds from
 * the cached profile metadata. Class selection fetches class/exam data, keeps the top-level
 * entries, opens a searchable full-screen dialog, stores the pick (possibly moving on to a second
 * stream list) and then pushes the profile to the server. ConfigManager flags record when each
 * popup has been shown, so later calls return before showing it again. A lazily created shared
 * instance is exposed through getInstance.
 */
package com.login.prime

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.config.R
import com.config.config.ConfigManager
import com.config.util.BaseExtension.Companion.toIntList
import com.config.util.ConfigUtil
import com.helper.callback.Response
import com.login.LoginSdk
import com.login.adapter.LoginUserDataSelectAdapter
import com.login.model.LIBLoginFeatureMetadata
import com.login.model.LIBLoginFeatureMetadata.TypeDownload
import com.login.model.LibLoginMetadataSelectionPopup
import com.login.model.LibLoginModelLoginUser
import com.login.model.LoginUserDataSelectModel
import com.login.model.LoginUserDataSelectModelServer
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.login.util.LoginNetworkManager
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginUtil
import com.payment.util.UserDataSelectCallback

class LibPrimeBaseUtil {

    companion object {

        /**
         * Volatile makes an instance written under the lock visible to threads reading it on the
         * unlocked fast path.
         */
        @Volatile
        private var instance: LibPrimeBaseUtil? = null

        @JvmStatic
        fun getInstance(): LibPrimeBaseUtil {
            // Double-checked locking: the outer read avoids locking once the instance exists, and
            // the second check inside synchronized stops two threads that both saw null from each
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: LibPrimeBaseUtil().also { instance = it }
            }
        }
    }

    /**
     * True only when the device is connected, the class-selection popup flag is unset, login is
     * complete and no class model is stored yet.
     */
    private fun isClassSelectionPopupValid(context: Context): Boolean {
        if (!ConfigUtil.isConnected(context))
            return false
        if (ConfigManager.getInstance().isClassConfirmationPopup())
            return false
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return false
        val classData =
            LoginSharedPrefUtil.getLoginUserDataSelectModel(context, "lib_login_metadata_data_class")
        // A stored class means no popup is needed, but as a side effect the profile is still
        // pushed, and that push skips itself when its params have not changed.
        if (classData != null) {
            updateUserProfileServer(context)
            return false
        }
        return true
    }

    private fun showClass12ConfirmationPopup(context: Context) {
        // The flag is set before the dialog appears, so handleClassTwelve-style checks in
        // handleClass12ConfirmationPopup return early afterwards whether the user answers Yes, No
        // or the dialog never shows.
        ConfigManager.getInstance().setClass12ConfirmationPopup(true)
        val builder = AlertDialog.Builder(context, R.style.DialogTheme)
        builder.setTitle("Confirmation")
        builder.setMessage("Are you in class 12?")
        // Yes only stores the fixed class model locally; no server request is made here.
        builder.setPositiveButton("Yes") { dialog, _ ->
            updateUserClass12()
            dialog.dismiss()
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setCancelable(false)
        builder.show()
    }

    fun updateUserProfileServer(
        context: Context?,
        callback: Response.Callback<LibLoginModelLoginUser>? = null,
        isCacheCheck: Boolean = false
    ) {
        // A null context is reported through the callback when one is given.
        if (context == null) {
            callback?.onFailure(Exception("Context is null"))
            return
        }

        // When the profile params are unchanged this returns without calling the callback at all,
        // so a caller must not wait on it for completion.
        if (LoginNetworkManager.isProfileUpdateMapParamsNotChanged(context)) {
            return
        }

        val updatedDetail = LoginUtil.getUserDetail()

        // The application context is passed so the request does not keep the calling activity
        // reachable.
        LoginNetworkManager.requestUpdateProfile(
            context.applicationContext,
            updatedDetail,
            null,
            false,
            callback
        )
    }

    /**
     * key is a class label: only "12" or "XII", compared ignoring case, opens the popup, so "xii"
     * does but "12th" does not. It is skipped once shown, before login completes, or when a class
     * is already stored.
     */
    fun handleClass12ConfirmationPopup(context: Context, key: String) {
        if (ConfigManager.getInstance().isClass12ConfirmationPopup())
            return
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return
        val classData =
            LoginSharedPrefUtil.getLoginUserDataSelectModel(context, "lib_login_metadata_data_class")
        if (classData != null)
            return
        if (key.equals("12", ignoreCase = true)
            || key.equals("XII", ignoreCase = true)
        ) {
            showClass12ConfirmationPopup(context)
        }
    }

    fun handleNotificationDialog(activity: Activity, onContinue: (Boolean) -> Unit) {
        // A stored true lets the caller continue at once; otherwise the dialog decides. Nothing in
        // this class writes that flag.
        if (LoginSharedPrefUtil.getBoolean("lib_showNotificationDialog")) {
            onContinue.invoke(true)
        } else {
            showNotificationDialog(activity) { isContinue -> onContinue(isContinue) }
        }
    }

    /**
     * False when the feature status is 0, or when the stored download count for the requested type
     * is below the configured threshold; true otherwise. Example: count_mcq 5 with a stored MCQ
     * count of 3 gives false, and a stored count of 5 gives true.
     */
    fun isFeatureContinue(
        type_download: TypeDownload,
        mcqKey: String,
        pdfKey: String,
        featureData: LIBLoginFeatureMetadata
    ): Boolean {
        val status = featureData.status
        if (status == 0)
            return false
        when (type_download) {
            TypeDownload.MCQ -> {
                val featureDownloadCount = LoginSharedPrefUtil.getFeatureDownloadCount(mcqKey)
                if (featureDownloadCount < featureData.count_mcq) {
                    return false
                }
            }

            TypeDownload.PDF -> {
                val featureDownloadCount = LoginSharedPrefUtil.getFeatureDownloadCount(pdfKey)
                if (featureDownloadCount < featureData.count_pdf) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Missing profile metadata, or a missing feature block for the requested mode, gives false.
     * Without a typeDownload the result is true once those checks pass.
     */
    fun isFeatureEnable(
        activity: Activity,
        typeDownload: TypeDownload? = null,
        isPrimeFeature: Boolean
    ): Boolean {
        val profileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
        if (profileMetadata != null) {
            if (isPrimeFeature) {
                val featurePrime = profileMetadata.feature_prime ?: return false
                val libLoginUserDataModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(
                    activity,
                    "lib_login_metadata_data_class"
                )
                    ?: return false
                // A null classIds list lets every class through here, whereas a non-null list must
                // contain the stored class id.
                val primeClass = featurePrime.classIds
                if (primeClass != null && !primeClass.contains(libLoginUserDataModel.id)) {
                    return false
                }
                return if (typeDownload != null) isFeatureContinue(
                    type_download = typeDownload,
                    mcqKey = "lib_login_metadata_mcq_download_prime",
                    pdfKey = "lib_login_metadata_pdf_download_prime",
                    featureData = featurePrime
                )
                else true
            } else {
                val featureLogin = profileMetadata.feature_login ?: return false
                return if (typeDownload != null) isFeatureContinue(
                    type_download = typeDownload,
                    mcqKey = "lib_login_metadata_mcq_download_login",
                    pdfKey = "lib_login_metadata_pdf_download_login",
                    featureData = featureLogin
                )
                else true
            }
        } else {
            return false
        }
    }

    /**
     * Order matters: incomplete login gives false, a prime user gives true, no stored class gives
     * true, then the result is true unless the class is in the prime list. Example: classIds [14,
     * 15] with class 14 gives false, and class 9 gives true.
     */
    fun isMCQSolutionValid(activity: Activity): Boolean {
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return false
        if (LoginSdk.getInstance().isUserPrime(activity))
            return true
        val libLoginUserDataModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(
            activity,
            "lib_login_metadata_data_class"
        )
            ?: return true
        val profileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
        if (profileMetadata != null) {
            val primeClass = profileMetadata.feature_prime?.classIds
            if (primeClass != null) {
                return !primeClass.contains(libLoginUserDataModel.id)
            }
        }
        return true
    }

    /**
     * Prime UI is shown only to logged-in, non-prime users who have a stored class and for whom
     * the prime feature is enabled for that class and download type.
     */
    fun isPrimeUIValid(
        activity: Activity,
        typeDownload: TypeDownload? = null
    ): Boolean {
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return false
        if (LoginSdk.getInstance().isUserPrime(activity))
            return false

        if (LoginSharedPrefUtil.getLoginUserDataSelectModel(
                activity,
                "lib_login_metadata_data_class"
            ) == null
        )
            return false

        return getInstance().isFeatureEnable(activity, typeDownload, true)
    }

    /**
     * Needs prime status and a class id inside classIds; unlike isFeatureEnable, a null classIds
     * list gives false here.
     */
    fun isPrimeUser(activity: Activity): Boolean {
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return false
        if (!LoginSdk.getInstance().isUserPrime(activity))
            return false

        val libLoginUserDataModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(
            activity,
            "lib_login_metadata_data_class"
        ) ?: return false

        val profileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
        if (profileMetadata != null) {
            val featurePrime = profileMetadata.feature_prime ?: return false
            val primeClass = featurePrime.classIds
            return primeClass != null && primeClass.contains(libLoginUserDataModel.id)
        }
        return false
    }

    /**
     * Same class test as isPrimeUser but without checking prime status, so it answers whether the
     * user's class is one the prime feature targets.
     */
    fun isPrimeUserTargetAudience(activity: Activity): Boolean {
        if (!LoginSdk.getInstance().isUserLoginComplete())
            return false
        val libLoginUserDataModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(
            activity,
            "lib_login_metadata_data_class"
        ) ?: return false
        val profileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
        if (profileMetadata != null) {
            val featurePrime = profileMetadata.feature_prime ?: return false
            val primeClass = featurePrime.classIds
            return primeClass != null && primeClass.contains(libLoginUserDataModel.id)
        }
        return false
    }

    fun manageClassSelectionPopup(
        activity: Activity?,
        callback: UserDataSelectCallback? = null
    ) {
        if (activity == null) return
        // This check may itself push the profile when a class is already stored.
        if (!isClassSelectionPopupValid(activity))
            return

        val callbackUserSelection = object : LoginNetworkCallback<LoginUserDataSelectModelServer> {
            override fun onSuccess(result: LoginUserDataSelectModelServer) {
                activity?.let {
                    // Only top-level entries (parent_id 1) are offered as classes; their children
                    // become the stream list.
                    var filteredCourses: List<LoginUserDataSelectModel> =
                        result.class_exams.filter { it.parent_id == 1 }

                    val libLoginProfileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(it)
                    val selectionClassIds =
                        libLoginProfileMetadata?.pre_select_metadata?.selection_class_ids
                    // A non-empty selection_class_ids string narrows the classes further; for
                    // example, if it yields [14], only the class with id 14 stays.
                    if (selectionClassIds != null && !TextUtils.isEmpty(selectionClassIds)) {
                        val selectionClassIdsList = selectionClassIds.toIntList()
                        filteredCourses =
                            filteredCourses.filter { selectionClassIdsList.contains(it.id) }
                    }

                    // The flag is set only after a successful fetch and before the dialog appears,
                    // so later calls stop at isClassSelectionPopupValid even if the user never
                    // picks.
                    ConfigManager.getInstance().setClassConfirmationPopup(true)

                    val callbackPopup = object : UserDataSelectCallback {
                        override fun onUserDataSelect(userDataModel: LoginUserDataSelectModel) {
                            activity?.let {
                                // Runs only for the final pick, since the selection dialog
                                // forwards a class that has streams only after a stream is chosen;
                                // the new choice is then sent to the server.
                                updateUserProfileServer(activity, isCacheCheck = true)
                            }
                            callback?.onUserDataSelect(userDataModel)
                        }
                    }

                    // The unfiltered list is passed as streams so the dialog can find the children
                    // of whichever class is picked.
                    val selectionMetadata = LibLoginMetadataSelectionPopup(
                        isTitleEnable = true,
                        itemsStreams = result.class_exams.toMutableList(),
                        selectionStreamParentId = 1,
                        keySelectionStream = "lib_login_metadata_data_stream"
                    )
                    openSelectionPopup(
                        activity = activity,
                        items = filteredCourses.toMutableList(),
                        selectTitle = "lib_login_metadata_data_class",
                        metadataSelectionPopup = selectionMetadata,
                        callback = callbackPopup
                    )
                }
            }
        }
        LoginNetworkHelper.getInstance().fetchUserSelectionData(callbackUserSelection)
    }

    fun openSelectionPopup(
        activity: Activity?,
        items: List<LoginUserDataSelectModel>,
        selectTitle: String,
        metadataSelectionPopup: LibLoginMetadataSelectionPopup? = null,
        callback: UserDataSelectCallback? = null
    ) {
        if (activity == null) return
        try {
            val dialog = Dialog(activity, R.style.DialogThemeFullScreen)
            dialog.setContentView(R.layout.layout_login_dlg_user_data_select)

            // The non-null assertion makes a layout without this view throw, which the surrounding
            // catch logs, and no dialog is shown.
            val llUserSelect = dialog.findViewById<View>(R.id.login_dlg_ll_user_select)!!
            if (metadataSelectionPopup != null && metadataSelectionPopup.isTitleEnable) {
                llUserSelect.findViewById<TextView>(R.id.login_dlg_tv_title).visibility = View.VISIBLE
            }
            val svUserSelect = llUserSelect.findViewById<SearchView>(R.id.login_dlg_sv_user_select)
            // Not iconified, so the search field is expanded when the dialog opens.
            svUserSelect.isIconified = false

            val llClassSelect = llUserSelect.findViewById<View>(R.id.login_rl_class_select)
            val etSelectClass = llUserSelect.findViewById<EditText>(R.id.login_et_select_class)
            // The selected-class row stays hidden until a class that has streams is picked.
            llClassSelect.visibility = View.GONE

            // Phase marker: false while choosing a class, true once the list has switched to
            // streams. It picks both the storage key and whether to close.
            var isItemClickStream = false

            var adapter: LoginUserDataSelectAdapter? = null

            val callbackAdapter = object : UserDataSelectCallback {
                override fun onUserDataSelect(userDataModel: LoginUserDataSelectModel) {
                    var key = selectTitle
                    if (isItemClickStream) {
                        if (metadataSelectionPopup != null)
                            key = metadataSelectionPopup.keySelectionStream
                    }
                    // Each pick is saved at once, even a class that is only an intermediate step
                    // before a stream choice.
                    LoginSharedPrefUtil.setLoginUserDataSelectModel(key, userDataModel)

                    // On a class pick the stored stream is cleared, so a stream chosen for an
                    // earlier class does not stay paired with the new one.
                    if (metadataSelectionPopup != null && !isItemClickStream) {
                        LoginSharedPrefUtil.setString(
                            metadataSelectionPopup.keySelectionStream,
                            null
                        )

                        // Show the streams of the chosen class, if it has any
                        val itemsStreams = metadataSelectionPopup.itemsStreams
                        val studentTypeList =
                            itemsStreams.filter { it.parent_id == userDataModel.id }
                        // If the class has children, the list is swapped in place and the method
                        // returns without closing or notifying. Example: picking class 14 shows
                        // the streams with parent_id 14; picking one of those stores it under
                        // keySelectionStream and then closes.
                        if (studentTypeList.isNotEmpty()) {
                            adapter?.refreshList(studentTypeList)
                            etSelectClass.setText(userDataModel.title)
                            llClassSelect.visibility = View.VISIBLE
                            isItemClickStream = true
                            return
                        }
                    }

                    // The caller hears only the final choice: a class without streams, or a
                    // stream.
                    callback?.onUserDataSelect(userDataModel)
                    try {
                        // The isShowing check and catch guard against cancelling a dialog that is
                        // already gone or whose window has been torn down.
                        if (dialog.isShowing)
                            dialog.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The callback above reads adapter through the captured var, so this assignment is in
            // place before any item can be clicked.
            adapter = LoginUserDataSelectAdapter(
                activity,
                items = items,
                callback = callbackAdapter
            )

            // A model saved earlier under the same key is preselected, so reopening shows the
            // current choice.
            val classData = LoginSharedPrefUtil.getLoginUserDataSelectModel(activity, selectTitle)
            if (classData != null) {
                adapter.setSelectedModel(classData)
            }

            val rvUserSelect = llUserSelect.findViewById<RecyclerView>(R.id.login_dlg_rv_user_select)
            rvUserSelect.layoutManager = LinearLayoutManager(activity)
            rvUserSelect.adapter = adapter

            svUserSelect.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filtering runs on every keystroke; returning false leaves default SearchView
                    // handling in place.
                    adapter?.filter?.filter(newText)
                    return false
                }
            })
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Close and "maybe later" report false, lib_btn_click reports true, and a failure while
     * building the dialog also reports false, so the caller is not left waiting in that case.
     */
    fun showNotificationDialog(activity: Activity, onContinue: (Boolean) -> Unit) {
        try {
            val dialog = Dialog(activity, R.style.DialogThemeFullScreen)
            dialog.setContentView(R.layout.layout_lib_dialog_notification_permission)

            val tvBuyPremium1 = dialog.findViewById<TextView>(R.id.lib_dialog_tv_one)
            // FROM_HTML_MODE_LEGACY renders the bold label and keeps the rest as plain text.
            tvBuyPremium1.text = Html.fromHtml(
                "\uD83D\uDCDA " +
                        "<b>Latest Study Materials:</b> Immediate access to new educational content.",
                Html.FROM_HTML_MODE_LEGACY
            )

            val tvBuyPremium2 = dialog.findViewById<TextView>(R.id.lib_dialog_tv_two)
            tvBuyPremium2.text = Html.fromHtml(
                "\uD83D\uDCDA " +
                        "<b>Important Updates:</b> Stay informed about important announcements and changes.",
                Html.FROM_HTML_MODE_LEGACY
            )

            dialog.findViewById<View>(R.id.iv_dialog_close).setOnClickListener {
                onContinue(false)
                dialog.dismiss()
            }

            dialog.findViewById<View>(R.id.btn_maybe_later).setOnClickListener {
                onContinue(false)
                dialog.dismiss()
            }

            dialog.findViewById<View>(R.id.lib_btn_click).setOnClickListener {
                onContinue(true)
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            onContinue(false)
        }
    }

    fun updateUserClass12() {
        // A fixed class model (id 14, title "12th", parent 1, type 1) becomes the stored class, so
        // later class checks compare id 14 against classIds. No server call is made here; the next
        // isClassSelectionPopupValid run sees the stored class and pushes the profile.
        val streamData = LoginUserDataSelectModel(
            id = 14,
            title = "12th",
            parent_id = 1,
            type = 1
        )
        LoginSharedPrefUtil.setLoginUserDataSelectModel(
            "lib_login_metadata_data_class",
            streamData
        )
    }
}
