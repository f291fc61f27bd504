// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by Maven Central): a WebView whose
// page can call the @JavascriptInterface methods of the objects registered with
// addJavascriptObject, by "namespace.method" through window._dsbridge.call(method, argsJson).
// A method taking (Object) answers synchronously; one taking (Object, CompletionHandler) answers
// later, when the handler completes, by calling the page's callback function. callHandler calls
// a function the page registered, through window._handleMessageFromNative.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers object's @JavascriptInterface methods under namespace (null or "" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            synchronized (javaScriptNamespaceInterfaces) {
                javaScriptNamespaceInterfaces.put(namespace, object);
            }
        }
    }

    /** Calls the page's handler named method with args. */
    public void callHandler(String method, Object[] args) {
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", ++callID);
            info.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        // This stub sends the message at once, and the guard means that nothing runs when the page
        // has not yet defined window._handleMessageFromNative, so the call is dropped. DSBridge
        // instead queues handler calls made before the page's bridge has initialised and sends
        // them once it has.
        evaluate("window._handleMessageFromNative && window._handleMessageFromNative(" + info + ")");
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String namespace = "";
                int dot = methodName.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = methodName.substring(0, dot);
                    methodName = methodName.substring(dot + 1);
                }
                Object target;
                synchronized (javaScriptNamespaceInterfaces) {
                    target = javaScriptNamespaceInterfaces.get(namespace);
                }
                if (target == null) {
                    Log.w(TAG, "no object registered for namespace '" + namespace + "'");
                    return ret.toString();
                }
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                final String callback = args.optString("_dscbstub", null);

                Method method = find(target.getClass(), methodName, true);
                boolean async = method != null;
                if (method == null) {
                    method = find(target.getClass(), methodName, false);
                }
                if (method == null) {
                    Log.w(TAG, "no @JavascriptInterface method " + methodName + " in namespace '" + namespace + "'");
                    return ret.toString();
                }
                method.setAccessible(true);
                if (async) {
                    method.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            if (callback == null) {
                                return;
                            }
                            JSONObject answer = new JSONObject();
                            try {
                                answer.put("code", 0);
                                answer.put("data", retValue == null ? JSONObject.NULL : retValue);
                            } catch (JSONException e) {
                                Log.e(TAG, "complete", e);
                                return;
                            }
                            evaluate("try{" + callback + "(JSON.parse(decodeURIComponent(\""
                                    + android.net.Uri.encode(answer.toString()) + "\")).data);delete window."
                                    + callback + ";}catch(e){}");
                        }
                    });
                    ret.put("code", 0);
                } else {
                    Object value = method.invoke(target, data);
                    ret.put("code", 0);
                    ret.put("data", value == null ? JSONObject.NULL : value);
                }
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName, e);
            }
            return ret.toString();
        }

        private Method find(Class<?> type, String name, boolean async) {
            for (Method m : type.getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (async && params.length == 2 && params[0] == Object.class && params[1] == CompletionHandler.class) {
                    return m;
                }
                if (!async && params.length == 1 && params[0] == Object.class) {
                    return m;
                }
            }
            return null;
        }
    }
}
