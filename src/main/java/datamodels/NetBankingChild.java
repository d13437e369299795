/*
 * Name and image path of one bank row; the constructor sets both, and no setters exist.
 */
package datamodels;

public class NetBankingChild {

    private String name;
    private String image_Path;

    public NetBankingChild(String name, String image_Path) {
        this.name = name;
        this.image_Path = image_Path;
    }

    public String getName() {
        return name;
    }

    public String getImage_Path() {
        return image_Path;
    }
}
