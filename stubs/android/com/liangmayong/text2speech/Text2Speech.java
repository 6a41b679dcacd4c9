/* Replacement for com.liangmayong.text2speech.Text2Speech (not served): hands on to the framework's TextToSpeech. */
package com.liangmayong.text2speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class Text2Speech {
    private static TextToSpeech tts;

    /** Speaks the text; with interrupt, what is being spoken stops first. */
    public static void speech(Context context, final String text, final boolean interrupt) {
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS)
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
                }
            });
        } else {
            tts.speak(text, interrupt ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
        }
    }
}
