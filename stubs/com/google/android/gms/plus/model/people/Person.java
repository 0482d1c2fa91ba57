// Stand-in for Google+: a person's profile (never made here).
package com.google.android.gms.plus.model.people;

public class Person {
    private Image image;
    private int gender;

    public Image getImage() {
        return image;
    }

    public int getGender() {
        return gender;
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
