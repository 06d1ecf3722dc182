/*
 * Declares a class in the POJO package that has no fields or methods.
 */
package quatevex.islamiclibrary.POJO;

public class SlidePojo {
}
