/*
 * Loads a word list into an AutoCompletion trie on a background AsyncTask and serves prefix
 * completions from one shared instance. Until onPostExecute swaps in the loaded trie, complete
 * queries the empty AutoCompletion created with the object.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

public class KhmerDictionary {
    private static KhmerDictionary instance;
    private AutoCompletion mDictionary = new AutoCompletion();

    protected KhmerDictionary(InputStream inputStream) {
        new FromFileLoader().execute(inputStream);
    }

    /**
     * The stream is used only on the first call; later calls return the existing instance and
     * leave their argument unread.
     */
    public static KhmerDictionary getInstance(InputStream inputStream) {
        if (instance == null) {
            instance = new KhmerDictionary(inputStream);
        }
        return instance;
    }

    public Collection<String> complete(String prefix) {
        return this.mDictionary.autoComplete(prefix);
    }

    private class FromFileLoader extends AsyncTask<InputStream, Void, AutoCompletion> {
        @Override
        protected AutoCompletion doInBackground(InputStream... streams) {
            // try-with-resources closes the stream whether reading ends normally or fails.
            try (InputStream inputStream = streams[0]) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                AutoCompletion autoCompletion = new AutoCompletion();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return autoCompletion;
                    }
                    // Each line is trimmed and becomes one entry.
                    autoCompletion.insert(readLine.trim());
                }
            } catch (Exception e) {
                Utils.LogError(getClass().getName(), "Cannot load auto-complete trie for English", e);
                // Even on failure a non-null trie reaches onPostExecute.
                return new AutoCompletion();
            }
        }

        @Override
        protected void onPostExecute(AutoCompletion autoCompletion) {
            // Runs on the main thread after doInBackground returns.
            KhmerDictionary.this.mDictionary = autoCompletion;
        }
    }
}
