/*
 * Holds decoded bitmaps in memory, keyed by URL. Once their summed byte size passes one eighth of
 * the heap limit, the least recently used entries are evicted.
 */
package com.lanlevio.buyup.imagescache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * 介绍:内存缓存(LruCache的缓存机制使用)
 */
public class MemoryCache {

    public LruCache<String,Bitmap> mMemoryCache;

    public MemoryCache() {
        // 得到运行内存的1/8
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String,Bitmap>(cacheSize){

            @Override
            protected int sizeOf(String key, Bitmap value) {
                //在每次存入的时候调用
                //getRowBytes每行占的字节数,获取每行像素*高度 = 每个图片的大小
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public void putBitmap(String url,Bitmap bitmap){
        mMemoryCache.put(url,bitmap);
    }

    public Bitmap getBitmap(String url){
        return mMemoryCache.get(url);
    }
}
