/*
 * AudiosActivity hands data to AudioAdapter and shows a toast when it is empty.
 */
package quatevex.islamiclibrary.Models;

import java.util.ArrayList;

/**
 * The API's answer: {"data": [...]}.
 */
public class AudioList {
    ArrayList<Audio> data;

    public ArrayList<Audio> getData() {
        return data;
    }
}
