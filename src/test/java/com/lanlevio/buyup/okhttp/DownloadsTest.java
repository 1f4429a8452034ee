/*
 * Checks two ways the app fetches files against the local server. OkHttpUtil's getData, asked for
 * xml, hands the parsed root element to the callback's Element overload. DownloadThread writes a
 * file into the app's private xml directory, where FileUtil.isExistXmlFile then finds it.
 * TestServer.start points the app's server address property at the local server before each test.
 */
package com.lanlevio.buyup.okhttp;

import android.content.Context;

import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.utils.DownloadThread;
import com.lanlevio.buyup.utils.FileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's two download paths (OkHttpUtil and plain URLConnection) reach the local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The same address goes to DownloadThread and to FileUtil, so both work out the same local
     * file.
     */
    private static final String RELATION_URL = "https://2000.parcel-hub.example/xmlfiles/relationofwh_code_and_name.xml";
    private LocalServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void okHttpUtilHandsTheParsedXmlRootToTheCaller() {
        // The server answers the request for updata.xml below with this small document.
        server.putXml("updata.xml", "<info><version>9.9</version></info>");
        // The callback can run off the test thread; an AtomicReference makes the stored root
        // visible to the polling loop.
        final AtomicReference<Element> root = new AtomicReference<>();
        // With "xml" passed, the test expects the reply in the Element overload; the JSON overload
        // only returns.
        OkHttpUtil.getInstance().getData("https://2000.parcel-hub.example/xml/updata.xml", new OkDataCallback() {
            @Override
            public int getResultDataOk(int requestCode, JSONObject data, String rawData) {
                return 0;
            }

            @Override
            public int getResultDataOk(int requestCode, Element data, String rawData) {
                root.set(data);
                return 0;
            }

            @Override
            public void nextActionOk(int requestCode, int successCode) {
            }

            @Override
            public void closeRefresh() {
            }
        }, null, 1, "xml", false);
        TestServer.waitFor(() -> root.get() != null);
        // The version element's text must match the one put on the server, proving the parse
        // reached the caller.
        assertEquals("9.9", root.get().getElementsByTagName("version").item(0).getTextContent());
    }

    @Test
    public void downloadThreadSavesTheFileInTheXmlFolderWhereFileUtilFindsIt() throws Exception {
        // Nothing is saved yet, so finding the file afterwards shows the download wrote it.
        assertNull(FileUtil.isExistXmlFile(RELATION_URL, context));
        DownloadThread thread = new DownloadThread(RELATION_URL, context);
        thread.start();
        // join waits for the download to finish; no looper has to run.
        thread.join();
        File file = FileUtil.isExistXmlFile(RELATION_URL, context);
        // The file lies directly in the app's private xml directory.
        assertEquals(context.getDir("xml", Context.MODE_PRIVATE), file.getParentFile());
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The saved text must equal the stub file in stubs/xml character for character.
        assertTrue(saved.equals(new String(Files.readAllBytes(new File("stubs/xml/relationofwh_code_and_name.xml").toPath()), StandardCharsets.UTF_8)));
    }
}
