package datamodels;

public class StaticDataModel {

    // Logo URLs are this base followed by the bank's or wallet's image path.
    public static final String IMAGES_BASE_URL = "http://files.example/images/";
}
