/*
 * Wraps the parsed Video items; getData returns the list object itself, not a copy.
 */
package quatevex.islamiclibrary.Models;

import java.util.ArrayList;

/**
 * The API's answer: {"data": [...]}.
 */
public class VideoList {
    ArrayList<Video> data;

    public ArrayList<Video> getData() {
        return data;
    }
}
