/*
 * Shows a remote PDF in a paging viewer. On creation it injects and attaches its presenter, which
 * reads the URL and title from the intent extras and calls back initView and showProgress.
 * initView builds the pager, which downloads the file and reports back through the
 * DownloadFile.Listener methods. Those results go to the presenter, which hides the loader and
 * then either calls attachPdf to put the pager on screen or shows an error message. Callbacks that
 * arrive while the activity is finishing are dropped.
 */
package eu.talvazo.invictusssd.ui.pdf

import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout

import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.UiUtils
import eu.talvazo.invictusssd.widget.LoadMeView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pdf.*

class PdfActivity : BaseActivity(), IPdfView, DownloadFile.Listener {

    // Created only in initView on API 21 and later, and kept off screen until attachPdf adds it to
    // the container.
    private lateinit var pdfPager: RemotePDFViewPager

    lateinit var loadMe: LoadMeView

    @Inject
    lateinit var presenter: PdfPresenter<IPdfView>

    override fun onProgressUpdate(progress: Int, total: Int) {
        //not used
    }

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        // Injection must come before attachView because presenter is a lateinit field filled here.
        activityComponent.inject(this)
        presenter.attachView(this)

        setSupportActionBar(toolbar)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))
        // Comes last because the presenter calls back into initView, which sets the title on the
        // support action bar set up above; with no extras nothing is shown.
        presenter.initPresenter(intent.extras)
    }

    override fun initView(pdfUrl: String, title: String) {
        initView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pdfPager = RemotePDFViewPager(this, pdfUrl, this)
        }


        toolbar.title = title
        supportActionBar?.let {
            it.title = title
        }

    }

    override fun initView() {
        // Must run before showProgress or hideProgress because loadMe is lateinit; the presenter
        // calls initView before showProgress.
        loadMe = LoadMeView.make(context, resources.getString(R.string.label_wait))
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

    // destinationPath is ignored, because the presenter derives the file name from the URL
    // instead.
    override fun onSuccess(url: String, destinationPath: String?) {
        if (!isFinishing) {
            presenter.onPdfDownloadSuccess(url)
        }
    }

    override fun onFailure(e: Exception?) {
        if (!isFinishing) {
            presenter.onPdfDownloadFail()
        }
    }

    override fun showError(messageResource: Int) {
        //not used
    }

    override fun attachPdf(fileName: String) {
        if (!isFinishing) {
            // The adapter opens the file by the name the presenter took from the download URL.
            val adapter = PDFPagerAdapter(this, fileName)
            pdfPager.adapter = adapter
            val layout = findViewById<ConstraintLayout>(R.id.container)
            layout.addView(pdfPager)
        }
    }

    // Detach before super so the presenter stops calling into this view.
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
