// Stand-in for MP3Recorder (not served by any registry): the microphone is a device, so this plain stand-in records
// silence: it writes 8 kHz 16-bit mono PCM in a WAV container to the file while running and not paused, and adds a
// volume of 0 to the data list every 100 ms.
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 8000;
    /** Sent to the error handler when the file cannot be written. */
    private static final int ERROR = 22;

    private final File file;
    private ArrayList<Short> dataList;
    private int maxSize;
    private Handler errorHandler;
    private volatile boolean recording;
    private volatile boolean pause;
    private RandomAccessFile out;
    private Thread worker;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** The list that receives one volume per 100 ms, kept to at most maxSize entries. */
    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    public void setErrorHandler(Handler handler) {
        errorHandler = handler;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        writeHeader(0);
        recording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "MP3Recorder");
        worker.start();
    }

    private void record() {
        byte[] silence = new byte[SAMPLE_RATE / 10 * 2];
        try {
            while (recording) {
                if (!pause) {
                    out.write(silence);
                    addVolume();
                }
                Thread.sleep(100);
            }
        } catch (IOException e) {
            recording = false;
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(ERROR);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void addVolume() {
        if (dataList == null) {
            return;
        }
        synchronized (dataList) {
            dataList.add((short) 0);
            while (dataList.size() > maxSize && !dataList.isEmpty()) {
                dataList.remove(0);
            }
        }
    }

    /** The 44-byte WAV header for dataLength bytes of samples. */
    private void writeHeader(int dataLength) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
    }

    /** Ends the recording and completes the file. */
    public void stop() {
        recording = false;
        if (worker == null) {
            return;
        }
        try {
            worker.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        worker = null;
        try {
            writeHeader((int) out.length() - 44);
            out.close();
        } catch (IOException e) {
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(ERROR);
            }
        }
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }

    public boolean isRecording() {
        return recording;
    }
}
