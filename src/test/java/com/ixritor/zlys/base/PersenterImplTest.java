/*
 * Sends one request through PersenterImpl.posthttp, with this test class attached as the view, to
 * a local HttpServer on 127.0.0.1. The server listens on the port taken from the server_url string
 * resource. It URL-decodes each request body into form and answers with an XML envelope whose
 * content element holds JSON with escaped entities. post() attaches the view, sends a form with
 * service and uuid, and then polls until sucecess or error has stored a result. Both callbacks
 * record whether they ran on the main looper, so each test can check the result, the form that was
 * sent and the thread.
 */
package com.ixritor.zlys.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp.IcontClass;
import com.ixritor.zlys.base.mvp_no_dagger.PersenterImpl;
import com.ixritor.zlys.utils.JyPwdBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * A request through the presenter that the screens use, answered by a small server on the port of
 * the app's server address setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PersenterImplTest implements IcontClass.Iview {

    private HttpServer server;
    private String form;
    private Object reply;
    private String failure;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Only the port of server_url is used, and the context at "/" answers every path, so the
        // empty path given to posthttp still reaches this handler.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
        server.createContext("/", exchange -> {
            form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            // A broken service gets status 500 but the same XML body, so the failure test shows
            // that the status alone sends the call to error.
            boolean fail = form.contains("service=broken");
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><content>"
                    + "{\"is_success\":\"S\",\"message\":\"saved &amp; &lt;ok&gt;\"}"
                    + "</content></response>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Override
    public void sucecess(Object o) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        reply = o;
    }

    @Override
    public void error(String desc) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        failure = desc;
    }

    private void post(String service) throws InterruptedException {
        PersenterImpl persenter = new PersenterImpl();
        persenter.onAtach(this);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", service);
        map.put("uuid", 42);
        persenter.posthttp("", map, JyPwdBean.class);
        // Polls at most 250 times with 20 ms sleeps, which is about 5 seconds, and stops as soon
        // as either field is set. Each pass idles the main looper so that callbacks posted to it
        // can run; without idling, neither field would be set.
        for (int i = 0; i < 250 && reply == null && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void xmlReplyBecomesTheBeanOnTheMainThread() throws Exception {
        post("check_code");

        assertTrue(form.contains("service=check_code"));
        assertTrue(form.contains("uuid=42"));
        assertNull(failure);
        JyPwdBean bean = (JyPwdBean) reply;
        assertEquals("S", bean.getIs_success());
        // The JSON sits inside XML, so "&amp; &lt;ok&gt;" must arrive decoded as "saved & <ok>" in
        // the bean.
        assertEquals("saved & <ok>", bean.getMessage());
        assertTrue(onMainThread);
    }

    @Test
    public void failedRequestReachesError() throws Exception {
        post("broken");

        assertNull(reply);
        // The error description must begin with the HTTP status, here "500", and it is also the
        // message shown if the check fails.
        assertTrue(failure, failure.startsWith("500"));
        assertTrue(onMainThread);
    }
}
