// Stand-in for Flutter's BinaryMessenger. With no Dart side, it keeps every call that Android
// sends (sent) and hands a call to the handler registered on a channel as Dart would (callFromDart).
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final List<MethodCall> sent = new ArrayList<>();
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        handlers.get(channel).onMethodCall(call, result);
    }
}
