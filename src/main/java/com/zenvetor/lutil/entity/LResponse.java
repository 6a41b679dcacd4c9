package com.zenvetor.lutil.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * 网络请求的响应对象
 */
public class LResponse extends LEntity {

    /**
     * 响应的内容
     */
    @NonNull
    public String body = "";

    /**
     * 响应的状态码
     */
    public int responseCode;

    /**
     * 请求对应的URL
     */
    public String url;

    /**
     * 请求的code，对应的是doXXX的requestCode参数
     */
    public int requestCode;

    /**
     * 下载的文件
     */
    @Nullable
    public File downloadFile;

}
