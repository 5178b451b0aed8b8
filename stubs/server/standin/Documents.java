/*
 * Stand-in for the files the servers send: PDFs drawn with PDFBox (printable payment situation,
 * complaint answers, attachments), Word documents (RTF, which Word opens as .doc) and the
 * chatbot's audio clips (a short silent WAV).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.Reply;
import static standin.StandInServer.str;

final class Documents {

    private static final int LINES_PER_PAGE = 48;

    /** A seeded document: {"type": "pdf"|"msword", "titre", "lignes": [...]}. */
    static Reply document(JsonObject doc) throws IOException {
        List<String> lines = new ArrayList<>();
        for (JsonElement l : doc.getAsJsonArray("lignes")) lines.add(l.getAsString());
        if (str(doc, "type").equals("msword"))
            return new Reply(200, "application/msword", rtf(str(doc, "titre"), lines));
        return new Reply(200, "application/pdf", pdf(str(doc, "titre"), lines));
    }

    static byte[] pdf(String title, List<String> lines) throws IOException {
        PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int first = 0; first == 0 || first < lines.size(); first += LINES_PER_PAGE) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.newLineAtOffset(50, 790);
                    cs.setFont(bold, 14);
                    cs.showText(latin1(title));
                    cs.setFont(font, 10);
                    cs.setLeading(15);
                    cs.newLine();
                    cs.newLine();
                    for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
                        cs.showText(latin1(line));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The standard fonts only draw Latin-1 text: other characters become '?'. */
    private static String latin1(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c >= 32 && c <= 126 || c >= 160 && c <= 255 ? c : '?');
        return b.toString();
    }

    private static byte[] rtf(String title, List<String> lines) {
        StringBuilder b = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs28\\b ");
        b.append(escape(title)).append("\\b0\\fs22\\par\\par ");
        for (String line : lines) b.append(escape(line)).append("\\par ");
        return b.append('}').toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '{' || c == '}') b.append('\\').append(c);
            else if (c > 126) b.append("\\u").append((int) (short) c).append('?');
            else b.append(c);
        }
        return b.toString();
    }

    /** Half a second of silence, 8 kHz 8-bit mono PCM. */
    static byte[] silentWav() {
        int n = 4000;
        byte[] w = new byte[44 + n];
        byte[] head = "RIFF....WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, w, 0, head.length);
        le(w, 4, 36 + n);
        le(w, 16, 16);
        w[20] = 1;                    // PCM
        w[22] = 1;                    // mono
        le(w, 24, 8000);              // sample rate
        le(w, 28, 8000);              // byte rate
        w[32] = 1;                    // block align
        w[34] = 8;                    // bits per sample
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, w, 36, 4);
        le(w, 40, n);
        for (int i = 44; i < w.length; i++) w[i] = (byte) 0x80;
        return w;
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
