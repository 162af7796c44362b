// Stand-in for the Alibaba Cloud OSS SDK (a storage server): stores each uploaded file in the app's
// own storage, at getFilesDir()/oss/<bucket>/<key>, in place of the bucket on the endpoint.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {
    private final File root;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.executor = Executors.newFixedThreadPool(conf.getMaxConcurrentRequest(), runnable -> {
            Thread thread = new Thread(runnable, "oss-upload");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Runs putObject on a worker thread; the callbacks come on that thread. */
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Returns void, where the SDK returns an OSSAsyncTask for cancelling or waiting on the
        // upload.
        executor.execute(() -> {
            try {
                callback.onSuccess(request, putObject(request));
            } catch (ClientException e) {
                // The service exception is always null here, since no server answers; the SDK can
                // also fail with one.
                callback.onFailure(request, e, null);
            }
        });
    }

    /** Copies the file under its bucket and key, reporting progress as it goes; the ETag is its MD5. */
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        File source = new File(request.getUploadFilePath());
        if (!source.isFile()) {
            throw new ClientException("File does not exist: " + request.getUploadFilePath());
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        target.getParentFile().mkdirs();
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
            if (total == 0 && progress != null) {
                progress.onProgress(request, 0, 0);
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format(Locale.US, "%02X", b));
            }
            return new PutObjectResult(eTag.toString(), UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new ClientException("Cannot store " + request.getObjectKey() + ": " + e.getMessage(), e);
        }
    }
}
