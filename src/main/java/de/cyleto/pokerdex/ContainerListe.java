/*
 * Binds the views of a list row and fills them through DataBase.db lookups and simple setters. The
 * row's fixed labels are translated once, when init runs from the row constructor, using
 * Settings.languageID at that moment. setImage decodes a drawable resource into bitmapImage and
 * shows it, and remove then recycles that bitmap. remove assumes setImage has already run, because
 * it calls recycle on bitmapImage directly.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row. The constructor with a row binds them from llRow and fills
 * the fixed labels in the current language; the one without leaves them for the caller to set.
 */
public class ContainerListe {

	public LinearLayout llRow;
	public TextView tvName;
	public TextView tvSkill;
	public TextView tvKp;
	public TextView tvAtt;
	public TextView tvDef;
	public TextView tvSpatt;
	public TextView tvSpdef;
	public TextView tvInit;
	public TextView tvType1;
	public TextView tvType2;
	public TextView tvId;
	
	public ImageView ivImage;
	/**
	 * Kept as a field so that remove can recycle the bitmap after the row is no longer needed.
	 */
	public Bitmap bitmapImage;

	private LayoutInflater inflater;
	private Activity activity;

	public ContainerListe() {
	}
	
	public ContainerListe(LinearLayout llRow) {
		this.llRow = llRow;
		this.init();
	}

    /**
     * Must run before any setter, since every setter writes to a view that is bound here.
     */
    private void init() {
    	ivImage = (ImageView) llRow.findViewById(R.id.iv_container_liste_pkmn);

        tvId = (TextView) llRow.findViewById(R.id.tv_container_liste_id);
            
        tvName = (TextView) llRow.findViewById(R.id.tv_container_liste_name);

        tvSkill = (TextView) llRow.findViewById(R.id.tv_container_liste_skill_data);
        tvType1 = (TextView) llRow.findViewById(R.id.tv_container_liste_typ_1);
        tvType2 = (TextView) llRow.findViewById(R.id.tv_container_liste_typ_2);

        tvKp = (TextView) llRow.findViewById(R.id.tv_container_liste_kp_data);
        tvAtt = (TextView) llRow.findViewById(R.id.tv_container_liste_att_data);
        tvDef = (TextView) llRow.findViewById(R.id.tv_container_liste_defence_data);
        tvSpatt = (TextView) llRow.findViewById(R.id.tv_container_liste_spatt_data);
        tvSpdef = (TextView) llRow.findViewById(R.id.tv_container_liste_spdef_data);
        tvInit = (TextView) llRow.findViewById(R.id.tv_container_liste_init_data);

        TextView tvKPName = (TextView) llRow.findViewById(R.id.tv_container_liste_kp_name);
        TextView tvAttName = (TextView) llRow.findViewById(R.id.tv_container_liste_att_name);
        TextView tvDefName = (TextView) llRow.findViewById(R.id.tv_container_liste_defence_name);
        TextView tvSPAttName = (TextView) llRow.findViewById(R.id.tv_container_liste_spatt_name);
        TextView tvSPDefName = (TextView) llRow.findViewById(R.id.tv_container_liste_spdef_name);
        TextView tvInitName = (TextView) llRow.findViewById(R.id.tv_container_liste_init_name);
        TextView tvSkillName = (TextView) llRow.findViewById(R.id.tv_container_liste_skill_name);
        
        tvKPName.setText(DataBase.db.getTranslation("hp", Settings.languageID));
        tvAttName.setText(DataBase.db.getTranslation("attack", Settings.languageID));
        tvDefName.setText(DataBase.db.getTranslation("defence", Settings.languageID));
        tvSPAttName.setText(DataBase.db.getTranslation("spattackshort", Settings.languageID));
        tvSPDefName.setText(DataBase.db.getTranslation("spdefenceshort", Settings.languageID));
        tvInitName.setText(DataBase.db.getTranslation("speed", Settings.languageID));
        tvSkillName.setText(DataBase.db.getTranslation("ability", Settings.languageID));
    }
    
    /**
     * typeIDs holds two slots, and -1 marks an absent type; that tag's background is then left
     * unchanged. Example: {12, -1} colours only tvType1. Both texts are always set from
     * getPokemonTypes.
     */
    public void setTypes(int id, int languageID) {
        Integer[] typeIDs = DataBase.db.getPokemonTypeIds(id);
        if (typeIDs[0] != -1) {
        	tvType1.setBackgroundColor(DataBase.db.getTypeColor(typeIDs[0]));
        }
        if (typeIDs[1] != -1) {
        	tvType2.setBackgroundColor(DataBase.db.getTypeColor(typeIDs[1]));
        }
        String[] types = DataBase.db.getPokemonTypes(id, languageID);
        tvType1.setText(types[0]);
    	tvType2.setText(types[1]);
    }
    
    public void setId(Integer id) {
    	// The Integer goes through String.valueOf(Object), so a null id is shown as "null".
    	tvId.setText(String.valueOf(id));
    }
    
    public void setName(String name) {
    	tvName.setText(name);
	}
	public void setSkill(String skill) {
		tvSkill.setText(skill);
	}
	public void setKP(Integer kp) {
		tvKp.setText(String.valueOf(kp));
	}
	public void setAttack(Integer att) {
		tvAtt.setText(String.valueOf(att));
	}
	public void setDef(Integer def) {
		tvDef.setText(String.valueOf(def));
	}public void setSPAttack(Integer spatt) {
		tvSpatt.setText(String.valueOf(spatt));
	}public void setSPDef(Integer spdef) {
		tvSpdef.setText(String.valueOf(spdef));
	}
	public void setInit(Integer init) {
		tvInit.setText(String.valueOf(init));
	}

	public void setImage(Resources res, int resID) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Gives the decoder a 1024-byte scratch buffer for this decode.
		options.inTempStorage = new byte[1024];
		bitmapImage = BitmapFactory.decodeResource(res, resID, options);
    	ivImage.setImageBitmap(bitmapImage);
	}
	
	public void remove() {
		// After recycle the pixel memory is released and the bitmap can no longer be drawn. The
		// field is cleared, so a second call to remove without a new setImage throws.
		bitmapImage.recycle();
		bitmapImage = null;
	}
}
