/*
 * Hosts the login form and delegates both buttons to the injected presenter, which drives the
 * screen back through ILoginView. onCreate injects, attaches and then initializes. initPresenter
 * calls initView, which wires the buttons and creates the waiting indicator used by showProgress
 * and hideProgress. On success or skip, it opens InvictusActivity and finishes itself.
 */
package eu.talvazo.invictusssd.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.widget.LoadMeView

import javax.inject.Inject

class LoginActivity : BaseActivity(), ILoginView {

    /**
     * Created in initView; calling showProgress or hideProgress before that would throw for an
     * uninitialized lateinit.
     */
    lateinit var loadMe: LoadMeView

    @Inject
    lateinit var presenter: LoginPresenter<ILoginView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        activityComponent.inject(this)
        presenter.attachView(this)
        presenter.initPresenter(null)
    }

    /*
     * ILoginView MVP Methods
     */

    override fun initView() {
        findViewById<EditText>(R.id.username).text.clear()
        findViewById<EditText>(R.id.password).text.clear()
        loadMe = LoadMeView.make(context, resources.getString(R.string.label_wait))
        // Reads both fields at click time and passes the raw text; the presenter does the empty
        // checks.
        findViewById<Button>(R.id.button_login).setOnClickListener { presenter.onButtonLoginClick(findViewById<EditText>(R.id.username).text.toString(), findViewById<EditText>(R.id.password).text.toString()) }
        findViewById<Button>(R.id.button_skip).setOnClickListener { presenter.onButtonSkipClick() }
    }

    override fun showProgress() {
        if (!isFinishing) {
            loadMe.show()
        }
    }

    override fun hideProgress() {
        if (!isFinishing) {
            loadMe.hide()
        }
    }

    override fun showError(messageResource: Int) {
        // NOP
    }

    override fun openMainActivity() {
        startActivity(Intent(context, InvictusActivity::class.java))
        // Finishing takes login off the back stack, so Back from the menu does not return here.
        finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
