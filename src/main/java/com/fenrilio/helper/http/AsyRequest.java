/*
 * Turns a request subclass's public fields into name/value pairs on the calling thread. It sends
 * them on a shared thread pool as a GET query, a form-urlencoded body or a multipart body, and
 * parses the JSON answer on that pool. onStart and the optional loading dialog run on the main
 * thread; one later main-thread post dismisses the dialog and delivers onSuccess or onFail, then
 * onEnd. Class annotations steer each step: @HttpInlet sets the path, @HttpFiltration the skipping
 * of empty values, @HttpSecret encryption, @HttpEncoder URL encoding, @HttpProgress upload
 * reports, and @HttpFinish dropping answers for a closed activity.
 */
package com.fenrilio.helper.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.http.note.HttpEncoder;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpProgress;
import com.fenrilio.helper.http.note.HttpSecret;
import com.fenrilio.helper.secret.SecretAESDESede;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP request whose parameters are the public instance fields of its subclasses, named as
 * the fields and read when execute is called. The address is the service given to the
 * constructor followed by the class's @HttpInlet. The answer, a JSON object, goes through parser
 * on a background thread; the result reaches the AsyCallBack on the main thread.
 */
public abstract class AsyRequest<T> {
    /**
     * Shared by all requests; a cached pool starts a new thread when none is idle, so concurrent
     * requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Every callback is posted through this, whatever thread execute or the upload runs on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Used both in the Content-Type header and between the parts, so the two always agree.
     */
    private static final String BOUNDARY = "----AsyRequestBoundary7MA4YWxkTrZu0gW";

    public enum Type {
        /** Parameters in the query string. */
        GET,
        /** Parameters as an application/x-www-form-urlencoded body. */
        POST,
        /** Parameters as a multipart/form-data body; File values are file parts. */
        FORM
    }

    /**
     * Handed to the callbacks as toast; reset to "" when the request is sent.
     */
    protected String TOAST = "";
    /**
     * Encrypts the parameter values of a request marked @HttpSecret.
     */
    protected SecretAESDESede SECRET_REQUEST;

    private final AsyCallBack<T> callBack;
    private final String service;
    private final Type type;

    protected AsyRequest(AsyCallBack<T> callBack, String service, Type type) {
        this.callBack = callBack;
        this.service = service;
        this.type = type;
    }

    /**
     * Turns the answer into the result; null counts as a failure.
     */
    protected abstract T parser(JSONObject json) throws Exception;

    /**
     * Name of element index of a list parameter called key.
     */
    protected String fieldKey(String key, int index) {
        // For key "ids" and index 2 this gives "ids[2]"; override it to change how list elements
        // are named.
        return key + "[" + index + "]";
    }

    public void execute() {
        execute(null, false, 0, null);
    }

    /**
     * Shows the loading dialog in that context.
     */
    public void execute(Context context) {
        execute(context, true, 0, null);
    }

    public void execute(Object object) {
        execute(null, false, 0, object);
    }

    /**
     * A loading dialog is shown in the current activity.
     */
    public void execute(boolean show) {
        execute(null, show, 0, null);
    }

    public void execute(int what) {
        execute(null, false, what, null);
    }

    public void execute(boolean show, int what) {
        execute(null, show, what, null);
    }

    public void execute(int what, boolean show) {
        execute(null, show, what, null);
    }

    public void execute(Context context, boolean show) {
        execute(context, show, 0, null);
    }

    public void execute(Context context, boolean show, int what) {
        execute(context, show, what, null);
    }

    public void execute(Context context, Object object) {
        execute(context, true, 0, object);
    }

    /**
     * @param context where the loading dialog shows; null: the current activity
     * @param show    whether the loading dialog shows while the request runs
     * @param what    tag handed back to the callbacks
     * @param object  handed back to onSuccess and onEnd
     */
    public void execute(Context context, final boolean show, final int what, final Object object) {
        HttpFinish finish = getClass().getAnnotation(HttpFinish.class);
        // Computed before context falls back to the current activity, so answers can be dropped
        // only when an Activity was passed in explicitly and the class is marked
        // @HttpFinish(true).
        final Activity owner = finish != null && finish.value() && context instanceof Activity ? (Activity) context : null;
        // The fallback is used only for the dialog; with no context and no application instance,
        // Http.show gets null and shows nothing.
        if (context == null && AppApplication.INSTANCE != null) {
            context = AppApplication.INSTANCE.currentActivity();
        }
        final List<Object[]> params;
        try {
            // Field values are read here on the caller's thread, so changes to the fields after
            // execute returns do not affect this request; a reflection or encryption failure is
            // thrown to the caller before onStart.
            params = params();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Cleared before onStart, so the callbacks see only what is stored in TOAST during this
        // run.
        TOAST = "";
        final Context dialogContext = context;
        // Runs inline when execute is called on the main thread, so onStart and the dialog come
        // before the network work; called from another thread, they are posted and may run after
        // the request has started.
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.onStart(what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (show) {
                    // Http keeps a single dialog: if another request is already showing it,
                    // nothing new is shown, and whichever request ends first dismisses it.
                    Http.getInstance().show(dialogContext);
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null on any exception, which includes network errors, HTTP 400 and above,
                // bad JSON and a class without @HttpInlet; null leads to onFail.
                T result = null;
                try {
                    String body = send(params);
                    HttpSecret secret = AsyRequest.this.getClass().getAnnotation(HttpSecret.class);
                    // With all = false only the outgoing values are encrypted, and the answer is
                    // parsed as it arrives.
                    if (secret != null && secret.all()) {
                        body = SECRET_REQUEST.decrypt(body);
                    }
                    Http.getInstance().log(AsyRequest.this.getClass().getSimpleName() + " answer: %s", body);
                    // parser runs on the pool thread, not the main thread.
                    result = parser(new JSONObject(body));
                } catch (Exception e) {
                    Http.getInstance().log(AsyRequest.this.getClass().getSimpleName() + " failed: %s", String.valueOf(e));
                }
                final T t = result;
                // A single post keeps dismiss, the result callback and onEnd together and in that
                // order.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (show) {
                            Http.getInstance().dismiss();
                        }
                        // Returns before onSuccess, onFail and onEnd, but only after the dialog
                        // has been dismissed.
                        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
                            return;
                        }
                        try {
                            if (t != null) {
                                callBack.onSuccess(TOAST, what, object, t);
                            } else {
                                callBack.onFail(TOAST, what);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Runs even when onSuccess or onFail threw, because each call has its
                            // own catch.
                            callBack.onEnd(TOAST, what, object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Name and value of each parameter; values are String, or File for file parts. Null values
     * are left out, and empty ones as @HttpFiltration says.
     */
    private List<Object[]> params() throws Exception {
        HttpFiltration filtration = getClass().getAnnotation(HttpFiltration.class);
        // null means there is no @HttpFiltration, so every empty string is skipped; otherwise only
        // the listed names are skipped when empty.
        List<String> filtered = filtration == null ? null : Arrays.asList(filtration.value());
        HttpSecret secret = getClass().getAnnotation(HttpSecret.class);
        List<Object[]> params = new ArrayList<>();
        // Walks from the concrete class up to AsyRequest but not into it, so fields of
        // intermediate request classes are sent too, subclass fields first, and AsyRequest's own
        // fields are never read.
        for (Class<?> c = getClass(); c != AsyRequest.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // not parameters.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Object value = field.get(this);
                String name = field.getName();
                // && binds tighter than ||: null is always skipped, and "" is skipped when there
                // is no filter or the filter names this field. An empty List passes this check but
                // yields no parameters below.
                if (value == null || "".equals(value) && (filtered == null || filtered.contains(name))) {
                    continue;
                }
                // A List becomes one parameter per element; any other value, an array included, is
                // treated as a single value.
                List<?> values = value instanceof List ? (List<?>) value : Arrays.asList(value);
                for (int i = 0; i < values.size(); i++) {
                    Object v = values.get(i);
                    if (!(v instanceof File)) {
                        // Every non-File value, numbers and booleans included, is sent as its
                        // String.valueOf; a null element of a List becomes the text "null".
                        v = String.valueOf(v);
                        if (secret != null) {
                            // With @HttpSecret each string value is encrypted; file values and
                            // names are sent as they are.
                            v = SECRET_REQUEST.encrypt((String) v);
                        }
                    }
                    // A List field tags holding "a" and "b" gives tags[0]=a and tags[1]=b; any
                    // other field is sent under its own name.
                    params.add(new Object[]{value instanceof List ? fieldKey(name, i) : name, v});
                }
            }
        }
        return params;
    }

    private String send(List<Object[]> params) throws Exception {
        // The two parts are joined as they are, so one of them must carry the separating slash:
        // "api/" plus "login" gives "api/login".
        String url = service + getClass().getAnnotation(HttpInlet.class).value();
        // FORM sends its values in the multipart body, so no query is built for it.
        String query = type == Type.FORM ? "" : query(params);
        if (type == Type.GET && query.length() > 0) {
            // Uses & if the inlet already holds a query string, else ?.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        // For POST the body is logged after the URL; the logged values are the encoded and
        // possibly encrypted ones.
        Http.getInstance().log(getClass().getSimpleName() + " request: %s", url + (type == Type.POST ? " " + query : ""));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(Http.getInstance().timeout());
        connection.setReadTimeout(Http.getInstance().timeout());
        try {
            if (type == Type.POST) {
                // Fixed-length streaming sends the exact byte count as Content-Length without
                // buffering the body; the count is of UTF-8 bytes, not characters.
                byte[] body = query.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            } else if (type == Type.FORM) {
                multipart(connection, params);
            }
            // Getting the code sends the request and waits for the answer; 400 and above are
            // turned into an exception, so the request ends in onFail.
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // The answer is decoded as UTF-8 whatever charset the server states.
            return answer.toString("UTF-8");
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }

    private String query(List<Object[]> params) throws Exception {
        HttpEncoder encoder = getClass().getAnnotation(HttpEncoder.class);
        // Encoding is on unless the class is marked @HttpEncoder(false); when on, the value "a
        // b&c" becomes "a+b%26c".
        boolean encode = encoder == null || encoder.value();
        StringBuilder query = new StringBuilder();
        for (Object[] param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            String name = (String) param[0];
            // A File under GET or POST is sent as its String.valueOf, which is its path.
            String value = String.valueOf(param[1]);
            query.append(encode ? URLEncoder.encode(name, "UTF-8") : name).append('=')
                    .append(encode ? URLEncoder.encode(value, "UTF-8") : value);
        }
        return query.toString();
    }

    /**
     * Writes the multipart body; with @HttpProgress the bytes written are reported as they go.
     */
    private void multipart(HttpURLConnection connection, List<Object[]> params) throws Exception {
        // The whole body is first built as an ordered list of byte arrays and Files, so its exact
        // length is known before any byte is written.
        List<Object> pieces = new ArrayList<>();
        long total = 0;
        for (Object[] param : params) {
            String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"";
            if (param[1] instanceof File) {
                File file = (File) param[1];
                // File parts carry the file's name and a generic binary type; text parts carry
                // only a name.
                head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
                pieces.add(head.getBytes("UTF-8"));
                pieces.add(file);
                // File sizes are counted here; every byte-array piece is counted in the loop
                // below.
                total += file.length();
            } else {
                pieces.add((head + "\r\n\r\n" + param[1]).getBytes("UTF-8"));
            }
            pieces.add("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary, with its trailing --, ends the body.
        pieces.add(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        for (Object piece : pieces) {
            if (piece instanceof byte[]) {
                total += ((byte[]) piece).length;
            }
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // The total must equal the bytes written below, so files must not change size between
        // counting and sending.
        connection.setFixedLengthStreamingMode(total);
        // Progress counts every byte written, headers and boundaries included, against the same
        // total, so the last report is 100.
        boolean report = getClass().isAnnotationPresent(HttpProgress.class);
        OutputStream out = connection.getOutputStream();
        long written = 0;
        byte[] buffer = new byte[8192];
        for (Object piece : pieces) {
            // Text pieces and files share one buffer, so a file is never read whole into memory.
            InputStream in = piece instanceof File ? new FileInputStream((File) piece) : new ByteArrayInputStream((byte[]) piece);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (report) {
                        progress(written, total);
                    }
                }
            } finally {
                in.close();
            }
        }
        out.close();
    }

    private void progress(final long written, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 4096 of 16384 bytes gives 25. total is never 0, because the closing boundary
                    // alone is counted, and written * 100 is computed in long.
                    callBack.onProgress(written, total, (int) (written * 100 / total));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
