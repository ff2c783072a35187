/*
 * Declares a single setter by which a caller tells an adapter to stop or resume loading images.
 */
package com.nearme.themespace.adapter;

public interface ILoadImageAdapter {
    public void setLoadStoped(boolean isStop);
}
