// Stand-in for MarqueeView, used here only as a field type.
package com.sunfusheng.marqueeview;

public class MarqueeView {
}
