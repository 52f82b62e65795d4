/*
 * Turns an activation code typed by the user into the app's server settings. The code goes to an
 * activation endpoint through HttpUtils, and the JSON reply is parsed into ActivationBean. On
 * success the installed version is checked against the version in the reply before anything is
 * stored. Only a match persists domain, title and business URL in Hawk, pushes them into Api and
 * the App singleton, and moves on to the login screen; a mismatch offers the download link in a
 * dialog instead, and an error reply shows its message as a toast.
 */
package com.dorronor.waimaibiz.activation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.biz.httputils.App
import com.google.gson.Gson
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activation.model.ActivationBean
import com.dorronor.waimaibiz.activity.BaseActivity
import com.dorronor.waimaibiz.activity.NewLoginActivity
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.ToastUtil
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_activation.*
import java.util.regex.Pattern

class ActivationActivity : BaseActivity() {

    private val gson: Gson = Gson()

    companion object {
        fun logd(msg: String) {
            Log.d("ActivationActivity", "" + msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation)
        // The text is read when the button is clicked, and an empty code is still submitted; only
        // a null text is skipped.
        mTvSubmit.setOnClickListener {
            mEtActivationCode.text?.toString()?.let {
                requestSubmitCode(it)
            }
        }
    }

    /**
     * 请求提交激活码。
     */
    private fun requestSubmitCode(code: String) {
        logd("准备换取域名 == $code")
        HttpUtils.initApp(this, "https://www.activation-service.example/saas/index.php", code, false, object : OnRequestSuccessCallback {
            override fun onSuccess(url: String?, s: String) {
                logd("请求校验验证码成功 == $s")
                // If parsing yields null, apply is skipped, so nothing is stored and no message is
                // shown.
                val activationBean: ActivationBean? = gson.fromJson(s, ActivationBean::class.java)
                activationBean?.apply {
                    // Only an error value of "0" counts as success; any other value shows the
                    // server's message and stores nothing.
                    if ("0" == error) {
                        // 请求成功，比对版本！！！
                        if (!checkVersion(data)) {
                            // 未通过版本校验。
                            return@apply
                        }
                        // saveDomainInfo also leaves this screen, so it must run only after the
                        // version check has passed.
                        saveDomainInfo(data)
                    } else {
                        ToastUtil.show(this@ActivationActivity, message)
                    }
                }
            }

            override fun onErrorAnimate() {
                logd("校验验证码失败")
            }

            override fun onBeforeAnimate() {
            }
        })
    }

    /**
     * 保存域名信息。
     */
    private fun saveDomainInfo(data: ActivationBean.Data?) {
        val domain = data?.domain
        val title = data?.title
        val bizurl = data?.bizurl
        // These keys persist the settings for later launches, while the Api and App assignments
        // below update the running process.
        Hawk.put("app_domain", domain)
        Hawk.put("app_title", title)
        Hawk.put("app_bizurl", bizurl)
        Api.title = title
        Api.BASE_URL = Api.SCHEME + domain + "/api.php"
        Api.BASE_URL_NOHTTP = domain
        Api.appInfo("", bizurl, "")
        App.getInstance().apply {
            setBaseUrl(Api.BASE_URL)
            setApp_url(domain)
        }
        // The flag is cleared only after every setting is stored. finish then removes this screen,
        // so back from login does not return to activation.
        Hawk.put("is_first_enter", false)
        startActivity(Intent(this@ActivationActivity, NewLoginActivity::class.java))
        finish()
    }

    /**
     * 检查当前APP的版本号，与域名返回的是否一致，如果一致，则返回true.
     * 否则进行提示。
     */
    private fun checkVersion(data: ActivationBean.Data?): Boolean {
        try {
            data?.let {
                val versionName = it.version
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // The first match in the installed versionName is compared as a number with the
                // server's version. For example, installed "2.3.1" yields "2.3", which equals a
                // server version "2.3" because both parse to 2.3.
                val p = Pattern.compile("[0-9]*.[0-9]*")
                val m = p.matcher(packageInfo.versionName)
                if (m.find()) {
                    // A value that cannot be parsed throws here, and the catch below treats that
                    // as a mismatch.
                    if (versionName.toDouble() == m.group(0).toDouble()) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logd(getString(R.string.版本号校验失败))
        }
        // Every path that does not return true ends here, including null data and exceptions. The
        // dialog appears only when the reply carries a download URL.
        data?.downloadurl?.let {
            showVersionTip(it)
        }
        return false
    }

    /**
     * 展示提示信息，点击确定后打开下载地址。
     */
    private fun showVersionTip(link: String?) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(getString(R.string.版本不匹配))
        dialog.setMessage(getString(R.string.版本不匹配描述))
        // With an empty link, confirming only closes the dialog and the user stays on the
        // activation screen.
        dialog.setPositiveButton(getString(R.string.确定)) { di, i ->
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                val content_url = Uri.parse(link)
                intent.data = content_url
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        dialog.show()
    }

}
