/*
 * Shows log text from LogViewModel in a scrollable text view, with a literal, case-insensitive
 * search over it, and copies a log file into a document chosen through exportLauncher. Log text
 * arrives through setupObservers while the fragment is at least STARTED. Each new text, and each
 * edit of the search field, goes through highlightMatches, which paints matches yellow and writes
 * their count, and then through findFirstMatch, which scrolls to the earliest match. The search
 * term is never stored: both helpers read it from the edit text on every pass.
 */
package app.spay

import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import java.io.File
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayEditText
import spay.sdk.view.SPayTextView
import unnamed.FlowAdapter
import unnamed.PicturePickerContract

internal class LogViewerFragment : BaseFragment<LogViewModel, LogViewerBinding>() {
    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires. The returned Uri, which may be null, goes to
     * saveLogsTo.
     */
    private val exportLauncher =
        registerForActivityResult(
            PicturePickerContract(0),
        ) { uri -> saveLogsTo(uri) }

    override fun getViewModelClass(): Class<LogViewModel> = LogViewModel::class.java

    override fun onViewBound() {
        binding.run {
            searchButton.setOnClickListener {
                searchEditText.visibility = View.VISIBLE
                // Posting defers focus and the keyboard request until after the visibility change
                // has been handled, so they act on a view that is shown.
                searchEditText.post {
                    // keyboard focus/show
                    searchEditText.requestFocus()
                    val keyboardService =
                        requireContext()
                            .getSystemService(InputMethodManager::class.java)
                    keyboardService.showSoftInput(
                        searchEditText,
                        InputMethodManager.SHOW_IMPLICIT,
                    )
                }
            }
            downloadButton.setOnClickListener {
                exportLauncher.launch("")
            }
            searchEditText.addTextChangedListener(
                object : TextWatcher {
                    // Re-renders from the view model's current log text rather than from
                    // editableText. If no log text has arrived yet, nothing changes.
                    override fun afterTextChanged(editableText: Editable?) {
                        val text = viewModel.logLines.value ?: return
                        val style = highlightMatches(text)
                        logTextView.text = style
                        findFirstMatch(text)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {}
                },
            )
        }
    }

    /**
     * When no app component is registered, sdkRouter and analytics keep whatever values they
     * already had.
     */
    override fun inject() {
        val appComponent = SpayRegistry.appComponent
        if (appComponent != null) {
            val graph = appComponent.graph
            sdkRouter = graph.routerProvider.get()
            analytics = graph.repositoryProvider.get()
        }
    }

    override fun setupObservers() {
        val logFlow = FlowAdapter(viewModel.logLines, 2)
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and starts again on the next start, so the text view is not written while hidden.
            repeatOnLifecycle(state) {
                logFlow.collect { text ->
                    binding.logTextView.text = highlightMatches(text)
                    findFirstMatch(text)
                }
            }
        }
    }

    /**
     * Builds the binding by hand, looking up each required view in turn. viewId always holds the
     * last id tried, so the exception names the first missing view; for example, if
     * logger_search_btn is absent, the message reports that resource name. logger_action_bar is
     * only checked for presence and is not passed to the binding.
     */
    override fun createBinding(): ViewBinding? {
        val inflater = layoutInflater
        val layoutId = R.layout.spay_layout_logger
        val itemView = inflater.inflate(layoutId, null, false)
        var viewId = R.id.logger_action_bar
        val actionbar = ViewBindings.findChildViewById<ConstraintLayout>(itemView, viewId)
        if (actionbar != null) {
            viewId = R.id.logger_download_btn
            val download = ViewBindings.findChildViewById<AppCompatImageButton>(itemView, viewId)
            if (download != null) {
                val shareLog = itemView as ConstraintLayout
                viewId = R.id.loggerScrollContainer
                val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(itemView, viewId)
                if (scrollContainer != null) {
                    viewId = R.id.logger_search_btn
                    val searchBtn = ViewBindings.findChildViewById<AppCompatImageButton>(itemView, viewId)
                    if (searchBtn != null) {
                        viewId = R.id.logger_search_count_tv
                        val searchCountTv = ViewBindings.findChildViewById<SPayTextView>(itemView, viewId)
                        if (searchCountTv != null) {
                            viewId = R.id.logger_search_et
                            val searchEditText = ViewBindings.findChildViewById<SPayEditText>(itemView, viewId)
                            if (searchEditText != null) {
                                viewId = R.id.loggerTextView
                                val logTextView = ViewBindings.findChildViewById<SPayTextView>(itemView, viewId)
                                if (logTextView != null) {
                                    return LogViewerBinding(
                                        shareLog,
                                        download,
                                        scrollContainer,
                                        searchBtn,
                                        searchCountTv,
                                        searchEditText,
                                        logTextView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${itemView.resources.getResourceName(viewId)}",
        )
    }

    /**
     * Escaping makes the term literal, and IGNORE_CASE ignores case, so "a.b" matches "a.b" or
     * "A.B" but never "axb". With a blank term or no match, the scroll position stays as it is.
     */
    private fun findFirstMatch(text: String?) {
        val searchText = binding.searchEditText.text?.toString().orEmpty()
        if (searchText.isNotBlank()) {
            val regex = Regex(Regex.escape(searchText), RegexOption.IGNORE_CASE)
            val firstMatch = regex.find(text.orEmpty())
            if (firstMatch != null) {
                // Deferred to the view's queue so that the scroll reads a layout that reflects the
                // text just assigned. scrollToMatch gives up if there is still no layout.
                binding.logTextView.post {
                    scrollToMatch(firstMatch)
                }
            }
        }
    }

    /**
     * Maps the match's first character to its line in the text layout, then scrolls the container
     * to that line's top pixel; for example, a match starting on line index 2 scrolls to
     * getLineTop(2).
     */
    private fun scrollToMatch(
        match: MatchResult,
    ) {
        with(binding) {
            val layout = logTextView.layout ?: return
            val charOffset = match.range.first
            val lineNumber = layout.getLineForOffset(charOffset)
            val lineTop = layout.getLineTop(lineNumber)
            scrollContainer.smoothScrollTo(0, lineTop)
        }
    }

    /**
     * Also updates the count label: a blank search clears it and returns the text unstyled.
     * findAll yields non-overlapping matches, so "aa" in "aaa" counts as 1.
     */
    private fun highlightMatches(text: String?): SpannableString {
        val logText = text.orEmpty()
        val searchText = binding.searchEditText.text?.toString().orEmpty()
        val spannable = SpannableString(logText)

        if (searchText.isBlank()) {
            binding.searchCountTv.text = ""
            return spannable
        }

        val pattern = Regex(Regex.escape(searchText), RegexOption.IGNORE_CASE)
        val matchResult = pattern.findAll(logText).toList()

        val size = matchResult.size
        binding.searchCountTv.text =
            size.toString()

        // IntRange.last is inclusive while the end argument of setSpan is exclusive, hence the +1:
        // a match at 10..14 spans 10 to 15.
        matchResult.forEach { match ->
            spannable.setSpan(
                BackgroundColorSpan(android.graphics.Color.YELLOW),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return spannable
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0

        /**
         * Copies the log file into the document at uri. A null uri writes nothing, and so does a
         * null stream from openOutputStream. use closes both streams even if the copy throws.
         */
        private fun LogViewerFragment.saveLogsTo(
            uri: Uri?,
        ) {
            if (uri == null) {
                return
            }
            val filesDirectory =
                ContextCompat.getExternalFilesDirs(requireContext(), null)
                    .first()
            // The SDK_logs folder under the first external files directory is created if missing.
            // mkdir makes only this one level.
            val targetDir =
                File(filesDirectory, "SDK_logs")
            targetDir.apply {
                if (!exists()) {
                    mkdir()
                }
            }
            val targetFile =
                File(targetDir, "")
            requireContext().contentResolver
                .openOutputStream(uri)
                ?.use { outputStream ->
                    targetFile.inputStream()
                        .use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                }
        }
    }
}
