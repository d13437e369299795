/*
 * Feeds an expandable list of net-banking banks, where each group heads a list of NetBankingChild
 * entries shown with a name and a Glide-loaded logo. The constructor copies the given groups
 * twice: groups is what every getter and view method reads, and back_up_groups keeps the
 * originals. filterData clears groups and refills it with either every original group or new group
 * objects holding only the matching banks, then notifies the list and returns groups itself.
 * Positions given to the getters index the current filtered groups, so they only match what the
 * latest filterData produced.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easebuzz.payment.kit.R;

import datamodels.NetBankingChild;
import datamodels.NetBankingGroupModel;
import datamodels.StaticDataModel;

import java.util.ArrayList;

public class NetBankExpListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<NetBankingGroupModel> groups;
    /**
     * Holds the original group objects. filterData builds fresh groups instead of editing these,
     * so their item lists always keep every bank.
     */
    private ArrayList<NetBankingGroupModel>back_up_groups;
    private ArrayList<NetBankingGroupModel> Group_List = new ArrayList<>();

    public NetBankExpListAdapter(Context context, ArrayList<NetBankingGroupModel> list) {
        this.context = context;
        groups = new ArrayList<>();
        groups.addAll(list);
        back_up_groups = new ArrayList<>();
        back_up_groups.addAll(list);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<NetBankingChild> chList = groups.get(groupPosition).getItems();
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so after filtering the same id can refer to a
        // different bank.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final NetBankingChild bank_model = (NetBankingChild) getChild(groupPosition, childPosition);
        // A recycled row is reused when one is passed in. Only its text and logo are rebound
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_netbanking_child, null);
        }

        TextView textView = convertView.findViewById(R.id.netbaning_bank_name);
        ImageView logoView = convertView.findViewById(R.id.netbaning_bank_logo);


        textView.setText(bank_model.getName().toString());
        String logoURL = StaticDataModel.IMAGES_BASE_URL + bank_model.getImage_Path();

        Glide.with(context).load(logoURL).
                        dontAnimate().
                        placeholder(R.drawable.net_bank_icon).
                        into(logoView);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<NetBankingChild> chList = groups.get(groupPosition).getItems();
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the hash of the group name, so a group keeps its id while filtering drops
        // or restores other groups. Two groups with equal names would share an id.
        return groups.get(groupPosition).getName().hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        NetBankingGroupModel group = (NetBankingGroupModel) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_netbanking_group, null);
        }

        TextView textView = convertView.findViewById(R.id.group_name);
        textView.setText(group.getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public ArrayList<NetBankingGroupModel> filterData(String query) {

        // Lowercased with the default locale. A null query throws here.
        query = query.toLowerCase();

        groups.clear();

        if(query.isEmpty()){

            groups.addAll(back_up_groups);

        } else {

            for (NetBankingGroupModel group : back_up_groups) {

                ArrayList<NetBankingChild> bank_list = group.getItems();
                ArrayList<NetBankingChild> newList = new ArrayList<NetBankingChild>();
                for (NetBankingChild bank : bank_list) {

                    // A bank matches when its name, either as given or lowercased, contains the
                    // lowercased query. For example, "HDFC" becomes "hdfc" and matches "HDFC Bank"
                    // through the lowercased name.
                    if (bank.getName().contains(query) || bank.getName().toLowerCase().contains(query)) {
                        newList.add(bank);
                    }
                }
                // Groups with no matching bank are left out. Each kept group is a new copy holding
                // only its matches, which keeps the backup lists whole.
                if (newList.size() > 0) {
                    NetBankingGroupModel g = new NetBankingGroupModel();
                    g.setName(group.getName());
                    g.setItems(newList);
                    groups.add(g);
                }
            }
        }
        notifyDataSetChanged();
        return groups;
    }
}
