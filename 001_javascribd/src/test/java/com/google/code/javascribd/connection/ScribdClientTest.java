/*
 * Exercises the client end to end over HTTP against a stub API server that lives for the whole
 * class, while each test gets a fresh client pointed at it. The tests cover login success and
 * failure; the document lifecycle through upload, settings, download, copy, listing and delete;
 * paged search; and the demo programs driven by system properties. Values flow from one call into
 * the next, such as the session key from login and the document id from upload, so the order of
 * calls inside each test matters.
 */
package com.google.code.javascribd.connection;

import com.google.code.javascribd.Main;
import com.google.code.javascribd.docs.ChangeSettings;
import com.google.code.javascribd.docs.Delete;
import com.google.code.javascribd.docs.GetConversionStatus;
import com.google.code.javascribd.docs.GetDownloadUrl;
import com.google.code.javascribd.docs.GetDownloadUrlResponse;
import com.google.code.javascribd.docs.GetList;
import com.google.code.javascribd.docs.GetListResponse;
import com.google.code.javascribd.docs.GetSettings;
import com.google.code.javascribd.docs.GetSettingsResponse;
import com.google.code.javascribd.docs.Search;
import com.google.code.javascribd.docs.SearchResponse;
import com.google.code.javascribd.docs.Upload;
import com.google.code.javascribd.docs.UploadFromUrl;
import com.google.code.javascribd.docs.UploadFromUrlResponse;
import com.google.code.javascribd.docs.UploadResponse;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.ConversionStatus;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.License;
import com.google.code.javascribd.type.ResponseStatus;
import com.google.code.javascribd.type.SearchScope;
import com.google.code.javascribd.type.SessionKey;
import com.google.code.javascribd.type.ShowAds;
import com.google.code.javascribd.user.Login;
import com.google.code.javascribd.user.LoginResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.scribdapi.ScribdApiServer;

/**
 * Runs the API methods through {@link ScribdClient} over HTTP against the replacement API server.
 */
public class ScribdClientTest {

    private static ScribdApiServer server;

    private final ApiKey key = new ApiKey("test-api-key");

    private ScribdClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // Users are registered before the server starts, and this one server instance serves every
        // test in the class.
        server = new ScribdApiServer(0);
        server.addUser("alice", "secret", "Alice Example");
        server.addUser("bob", "pw", "Bob");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A new client per test keeps settings made in one test from reaching the next.
        client = new ScribdClient();
        client.setUrl(server.getUrl());
    }

    @Test
    public void loginGivesSessionOrFailReply() throws Exception {
        final LoginResponse ok = client.execute(new Login(key, "alice", "secret"));
        Assert.assertEquals(ResponseStatus.OK, ok.getStatus());
        Assert.assertNull(ok.getError());
        Assert.assertNotNull(ok.getSessionKey());
        Assert.assertEquals("alice", ok.getUserName());
        Assert.assertEquals("Alice Example", ok.getName());

        // The password holds + and &, so this call also drives the query encoding; a wrong
        // password comes back as a parsed reply with stat fail and error code 401 rather than as
        // an exception.
        final LoginResponse wrong = client.execute(new Login(key, "alice", "Secret+&"));
        Assert.assertEquals(ResponseStatus.FAIL, wrong.getStatus());
        Assert.assertEquals(Integer.valueOf(401), wrong.getError().getCode());
        Assert.assertNotNull(wrong.getError().getMessage());
        Assert.assertNull(wrong.getSessionKey());
    }

    @Test
    public void documentIsUploadedChangedListedDownloadedAndDeleted() throws Exception {
        final SessionKey session = client.execute(new Login(key, "bob", "pw")).getSessionKey();
        final Upload upload = new Upload(key, data("notes.txt", "text/plain", "first line\nsecond line\n"));
        upload.setSessionKey(session);
        upload.setAccess(Access.PRIVATE);
        final UploadResponse uploaded = client.execute(upload);
        Assert.assertEquals(ResponseStatus.OK, uploaded.getStatus());
        final DocumentId id = uploaded.getDocId();

        final GetConversionStatus status = new GetConversionStatus(key, id);
        status.setSessionKey(session);
        Assert.assertEquals(ConversionStatus.DONE, client.execute(status).getConversionStatus());

        final ChangeSettings change = new ChangeSettings(key);
        change.setSessionKey(session);
        change.setDocId(id);
        // The & in the title must survive the query encoding and the reply parsing to match the
        // assertion below.
        change.setTitle("Field notes & more");
        change.setTags("notes,field");
        change.setLicense(License.BY_SA);
        change.setShowAds(ShowAds.FALSE);
        Assert.assertEquals(ResponseStatus.OK, client.execute(change).getStatus());
        final GetSettings get = new GetSettings(key, id);
        get.setSessionKey(session);
        final GetSettingsResponse settings = client.execute(get);
        Assert.assertEquals("Field notes & more", settings.getTitle());
        Assert.assertEquals("notes,field", settings.getTags());
        Assert.assertEquals(License.BY_SA, settings.getLicense());
        Assert.assertEquals(ShowAds.FALSE, settings.getShowAds());
        Assert.assertEquals(Access.PRIVATE, settings.getAccess());
        Assert.assertEquals(uploaded.getSecretPassword(), settings.getSecretPassword());

        final GetDownloadUrl download = new GetDownloadUrl(key, id, "original");
        download.setSessionKey(session);
        final GetDownloadUrlResponse link = client.execute(download);
        // The download link is opened directly, and its bytes must equal what the upload sent.
        try (InputStream in = link.getDownloadLink().openStream()) {
            Assert.assertEquals("first line\nsecond line\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Uploading from that link makes a second document, so bob now has two.
        final UploadFromUrl fromUrl = new UploadFromUrl(key, link.getDownloadLink());
        fromUrl.setSessionKey(session);
        final UploadFromUrlResponse copied = client.execute(fromUrl);
        Assert.assertEquals(ResponseStatus.OK, copied.getStatus());

        final GetList list = new GetList(key, session);
        // With two documents, offset 1 and limit 5 leave one entry, and the assertion expects it
        // to be the copy.
        list.setOffset(1);
        list.setLimit(5);
        final GetListResponse listed = client.execute(list);
        Assert.assertEquals(1, listed.getResultSet().getEntries().size());
        Assert.assertEquals(copied.getDocId(), listed.getResultSet().getEntries().get(0).getDocId());

        final Delete delete = new Delete(key, id);
        delete.setSessionKey(session);
        Assert.assertEquals(ResponseStatus.OK, client.execute(delete).getStatus());
        // The same GetSettings object is reused for the deleted id and gets stat fail with error
        // code 404; the unpaged list then holds only the copy.
        final GetSettingsResponse gone = client.execute(get);
        Assert.assertEquals(ResponseStatus.FAIL, gone.getStatus());
        Assert.assertEquals(Integer.valueOf(404), gone.getError().getCode());
        Assert.assertEquals(1, client.execute(new GetList(key, session)).getResultSet().getEntries().size());
    }

    @Test
    public void searchPagesThroughMatches() throws Exception {
        for (String text : new String[] {"zebra stripes", "zebra crossing", "zebra finch", "okapi"}) {
            // Titles are the file names without the extension, so zebra finch is uploaded as
            // zebra-finch.txt and found as zebra-finch.
            client.execute(new Upload(key, data(text.replace(' ', '-') + ".txt", "text/plain", text)));
        }
        final Search search = new Search(key, "zebra | okapi");
        search.setScope(SearchScope.ACCOUNT);
        // Results count from 1. With the four matches in upload order, start 3 and at most 3
        // results give zebra-finch and okapi, hence 2 entries out of 4 available.
        search.setNumResults(3);
        search.setNumStart(3);
        final SearchResponse.Set found = client.execute(search).getResultSet();
        Assert.assertEquals(Integer.valueOf(4), found.getTotalResultsAvailable());
        Assert.assertEquals(2, found.getEntries().size());
        Assert.assertEquals("zebra-finch", found.getEntries().get(0).getTitle());
    }

    @Test
    public void demoProgramsUseTheApiUrlProperty() throws Exception {
        final SessionKey session = client.execute(new Login(key, "alice", "secret")).getSessionKey();
        final Upload upload = new Upload(key, data("kittens.txt", "text/plain", "java cats"));
        upload.setSessionKey(session);
        final DocumentId id = client.execute(upload).getDocId();
        // The demo programs take their URL, key and credentials from these system properties,
        // which point them at the stub server.
        System.setProperty("scribd.api_url", server.getUrl());
        System.setProperty("scribd.api_key", "demo-key");
        System.setProperty("scribd.username", "alice");
        System.setProperty("scribd.password", "secret");
        final PrintStream out = System.out;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard output is captured so the demos' printed lines can be checked; the finally
        // block restores it even when a demo throws.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            Main.main(new String[0]);
            // SearchSnippet sits in the default package and is run by name through reflection; the
            // cast to Object passes the empty array as the single String[] argument instead of
            // spreading it as varargs.
            Class.forName("SearchSnippet").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(out);
            // Only the URL property is cleared; the key and credentials stay set.
            System.clearProperty("scribd.api_url");
        }
        final String printed = captured.toString("UTF-8");
        Assert.assertTrue(printed, printed.contains("rsp.stat=ok"));
        Assert.assertTrue(printed, printed.contains("rsp.username=alice"));
        // The id prints through DocumentId.toString, so a document with id 42 must appear as 42
        // followed by a line holding the title kittens.
        Assert.assertTrue(printed, printed.contains(id + "\nkittens\n"));
        Assert.assertTrue(printed, printed.contains(id + " - kittens\n"));
    }

    private static StreamableData data(final String name, final String mimeType, final String text) {
        // Each getInputStream call returns a new stream over the same bytes, so a request that
        // closes the stream after sending leaves the data readable again.
        return new StreamableData() {
            public String getName() {
                return name;
            }

            public String getMimeType() {
                return mimeType;
            }

            public InputStream getInputStream() {
                return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
