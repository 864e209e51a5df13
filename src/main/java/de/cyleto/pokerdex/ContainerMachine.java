/*
 * Holds the views of one move row: short and full name, category, type, level, and name and value
 * pairs for accuracy, power, PP and priority. Each field is looked up from the row passed to the
 * constructor. The fields are package-private and have no setters, so code in the package writes
 * to the views directly. findViewById returns null for an id the row lacks.
 */
package de.cyleto.pokerdex;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ContainerMachine {
    LinearLayout llRow;
    
    TextView tvLevel;
    TextView tvNameShort;
    TextView tvNameLong;
    TextView tvCatData;
    TextView tvAccuracyName;
    TextView tvAccuracyData;
    TextView tvPowerName;
    TextView tvPowerData;
    TextView tvType;
    TextView tvPPData;
    TextView tvPPName;
    TextView tvPriorityData;
    TextView tvPriorityName;
    
    public ContainerMachine(LinearLayout llRow) {
        this.llRow = llRow;
        init();
    }
    
    private void init() {
        tvLevel = (TextView) llRow.findViewById(R.id.tv_container_machine_level);
        tvNameShort = (TextView) llRow.findViewById(R.id.tv_container_machine_name_short);
        tvNameLong = (TextView) llRow.findViewById(R.id.tv_container_machine_name_full);
        tvAccuracyData = (TextView) llRow.findViewById(R.id.tv_container_machine_accuracy_data);
        tvAccuracyName = (TextView) llRow.findViewById(R.id.tv_container_machine_accuracy_name);
        tvCatData = (TextView) llRow.findViewById(R.id.tv_container_machine_cat);
        tvPowerData = (TextView) llRow.findViewById(R.id.tv_container_machine_power_data);
        tvPowerName = (TextView) llRow.findViewById(R.id.tv_container_machine_power_name);
        tvType = (TextView) llRow.findViewById(R.id.tv_container_machine_type);
        tvPPData = (TextView) llRow.findViewById(R.id.tv_container_machine_pp_data);
        tvPPName = (TextView) llRow.findViewById(R.id.tv_container_machine_pp_name);
        tvPriorityData = (TextView) llRow.findViewById(R.id.tv_container_machine_priority_data);
        tvPriorityName = (TextView) llRow.findViewById(R.id.tv_container_machine_priority_name);
    }
}
