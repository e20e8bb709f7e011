// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine): no Dart VM runs;
// its DartExecutor's messenger keeps what Android sends and can play Dart's part.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
