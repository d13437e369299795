/*
 * Mutable named group of NetBankingChild rows. setItems keeps the caller's list itself rather than
 * a copy, so later changes to that list show through getItems.
 */
package datamodels;

import java.util.ArrayList;

public class NetBankingGroupModel {

    private String name;
    private ArrayList<NetBankingChild> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<NetBankingChild> getItems() {
        return items;
    }

    public void setItems(ArrayList<NetBankingChild> items) {
        this.items = items;
    }
}
