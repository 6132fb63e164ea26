/*
 * Imitates PdfDocument for Robolectric: pages only record the strings passed to drawText, and
 * writeTo emits those strings rather than the rendered pages.
 */
package com.example.dosezy.data.export

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/**
 * Stand-in for the host's PDF engine (android.graphics.pdf.PdfDocument), which Robolectric lacks;
 * registered for every Robolectric run in src/test/resources/robolectric.properties. Each page
 * keeps the text drawn on it, and writeTo writes that text as a plain PDF with one Helvetica line
 * per string.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = mutableListOf<TextCanvas>()

    private class TextCanvas : Canvas() {
        val lines = mutableListOf<String>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            lines += text
        }
    }

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = TextCanvas().also { pages += it }
        val constructor = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        return constructor.apply { isAccessible = true }.newInstance(canvas, pageInfo)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) = Unit

    @Implementation
    fun close() = Unit

    @Implementation
    fun writeTo(out: OutputStream) {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val kids = pages.map { page ->
            val text = page.lines.joinToString(" ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") '" }
            val content = "BT /F1 8 Tf 10 TL 40 800 Td $text ET"
            objects += "<< /Length ${content.length} >>\nstream\n$content\nendstream"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents ${objects.size} 0 R /Resources << /Font << /F1 3 0 R >> >> >>"
            "${objects.size} 0 R"
        }
        objects[1] = "<< /Type /Pages /Kids [${kids.joinToString(" ")}] /Count ${kids.size} >>"
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body -> pdf.length.also { pdf.append("${index + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }
}
