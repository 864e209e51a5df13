/*
 * Plain holder for one row's views: name and id, the stat values and their labels, the two skill
 * fields, two type fields, the row view and its image. It also keeps the row's id, a language id
 * and a ListDataLoad.
 */
package de.cyleto.pokerdex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{
    int languageID = 0;
    int id = 0;

    TextView tvName;
    TextView tvId;

    TextView tvAtt;
    TextView tvDef;
    TextView tvSpatt;
    TextView tvSpdef;
    TextView tvInit;
    TextView tvKp;
    TextView tvSkill;
    TextView tvSkillDream;

    TextView tvAttName;
    TextView tvDefName;
    TextView tvSPAttName;
    TextView tvSPDefName;
    TextView tvInitName;
    TextView tvKPName;
    TextView tvSkillName;
    TextView tvSkillDreamName;

    TextView tvType1;
    TextView tvType2;

    View vRow;
    ImageView ivImage;
    ListDataLoad asynk;
}
