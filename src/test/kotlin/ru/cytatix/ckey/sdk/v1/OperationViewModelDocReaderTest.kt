package ru.cytatix.ckey.sdk.v1

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The OOXML reader of the operation screen: a local .docx is shown as its text (POI's XWPF reader, which the
 * first commit names unnamed.DocxDocument / DocxTextExtractor); a file that is no Word document gives no text.
 */
@RunWith(RobolectricTestRunner::class)
class OperationViewModelDocReaderTest {
    /**
     * Gives each test its own folder, which is deleted after the test.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Built on the Robolectric application, the only argument the view model takes.
     */
    private val viewModel = __ui_viewmodels_OperationViewModel(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun docxIsReadAsTheTextOfItsParagraphsAndTables() {
        val file = folder.newFile("contract.docx")
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("Договор поставки № 7")
            // One row with two cells, read back below as the cells joined by a tab.
            val row = doc.createTable(1, 2).getRow(0)
            row.getCell(0).text = "Сумма"
            row.getCell(1).text = "1500"
            file.outputStream().use { doc.write(it) }
        }

        // The second argument is the extension string, not the file's own name.
        val text = viewModel.readDocFile(file, "docx")

        assertNotNull(text)
        assertTrue(text, text!!.contains("Договор поставки № 7"))
        // The reader puts a tab between cells of the same row.
        assertTrue(text, text.contains("Сумма\t1500"))
    }

    @Test
    fun spreadsheetUnderADocxNameGivesNoText() {
        val file = folder.newFile("report.docx")
        // An .xlsx is also a zip-based OOXML package, so the reader has to check the content and
        // cannot rely on the extension or the zip format alone.
        XSSFWorkbook().use { book ->
            book.createSheet("Q1").createRow(0).createCell(0).setCellValue("Итого")
            file.outputStream().use { book.write(it) }
        }

        // A file that is not a Word document gives null instead of an exception.
        assertNull(viewModel.readDocFile(file, "docx"))
    }
}
