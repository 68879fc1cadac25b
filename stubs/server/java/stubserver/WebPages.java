package stubserver;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the outside web page that the app's WebViews open (the device's WebView fetches every page from
 * here): the document viewer page (/gview?embedded=true&url=PDF), which shows the PDF at url (of the vendor's
 * site, whose uploads are kept in files/uploads) page by page, each page an element of the class the app's script
 * counts, below the viewer's pop-out button that the app's script removes.
 */
final class WebPages {
    private final StubServer srv;
    private final Path dir;

    WebPages(StubServer srv, Path dir) {
        this.srv = srv;
        this.dir = dir;
    }

    void register() {
        srv.open("GET", "GVIEW", this::viewer);
    }

    private void viewer(Call c) throws Exception {
        StringBuilder html = new StringBuilder("<html><body><div class='ndfHFb-c4YZDc-Wrql6b' role='button'>Pop-out</div>");
        // The document at url: the vendor's site's uploads are kept in files/uploads.
        String path = new URL(c.query.get("url")).getPath();
        Path file = dir.resolve("files").resolve("uploads").resolve(path.substring(path.lastIndexOf('/') + 1));
        try (PDDocument pdf = PDDocument.load(Files.readAllBytes(file))) {
            PDFTextStripper text = new PDFTextStripper();
            for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
                text.setStartPage(page);
                text.setEndPage(page);
                html.append("<div class='ndfHFb-c4YZDc-cYSp0e-s2gQvd'><pre>")
                        .append(text.getText(pdf).replace("&", "&amp;").replace("<", "&lt;")).append("</pre></div>");
            }
        } catch (Exception e) {
            html.append("<p>No preview available.</p>");
        }
        c.send(200, J.utf8(html.append("</body></html>").toString()), "text/html; charset=utf-8");
    }
}
