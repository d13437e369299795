/*
 * Verifies the net banking expandable-list filter. A case-insensitive substring query keeps
 * matching banks inside their own groups and drops groups with no match. An empty query restores
 * every group and bank, and the caller's group list keeps its size throughout.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easebuzz.payment.kit.R;

import datamodels.NetBankingChild;
import datamodels.NetBankingGroupModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetBankExpListAdapterTest {

    private static NetBankingGroupModel group(String name, String... banks) {
        NetBankingGroupModel group = new NetBankingGroupModel();
        group.setName(name);
        ArrayList<NetBankingChild> children = new ArrayList<>();
        for (String bank : banks) {
            children.add(new NetBankingChild(bank, bank + ".png"));
        }
        group.setItems(children);
        return group;
    }

    /**
     * Renders each group header and then each of its children as 'group:child;child;', so one
     * string shows both membership and order.
     */
    private static String shown(NetBankExpListAdapter adapter, ExpandableListView list) {
        StringBuilder rows = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            rows.append(((TextView) adapter.getGroupView(g, true, null, list).findViewById(R.id.group_name)).getText()).append(':');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.append(((TextView) adapter.getChildView(g, c, false, null, list).findViewById(R.id.netbaning_bank_name)).getText()).append(';');
            }
        }
        return rows.toString();
    }

    @Test
    public void filterDataKeepsTheMatchingBanksInTheirGroups() {
        ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());
        ArrayList<NetBankingGroupModel> groups = new ArrayList<>(List.of(
                group("Popular", "SBI Bank", "Axis Bank"), group("Others", "Karur Vysya", "sbi co-op"), group("Small", "Dena")));
        NetBankExpListAdapter adapter = new NetBankExpListAdapter(RuntimeEnvironment.getApplication(), groups);
        adapter.filterData("SBI");
        // 'SBI' matches 'SBI Bank' and 'sbi co-op' across two groups; Small has no match and
        // disappears, as does the unmatched Axis Bank.
        assertEquals("Popular:SBI Bank;Others:sbi co-op;", shown(adapter, list));
        adapter.filterData("");
        assertEquals("Popular:SBI Bank;Axis Bank;Others:Karur Vysya;sbi co-op;Small:Dena;", shown(adapter, list));
        // Filtering left the list passed to the constructor at three groups.
        assertEquals(3, groups.size());
    }
}
