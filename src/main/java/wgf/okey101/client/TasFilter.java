package wgf.okey101.client;

import java.awt.image.RGBImageFilter;

// Tasi soluk gosterir (eklenemeyen taslar icin): renkler koyulasir, saydamlik korunur.
class TasFilter extends RGBImageFilter {

    public TasFilter() {
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        int a = rgb & 0xff000000;
        int r = ((rgb >> 16) & 0xff) * 3 / 5;
        int g = ((rgb >> 8) & 0xff) * 3 / 5;
        int b = (rgb & 0xff) * 3 / 5;
        return a | (r << 16) | (g << 8) | b;
    }
}
