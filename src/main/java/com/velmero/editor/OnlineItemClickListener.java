/*
 * Handles a click on a cell of the online grid. It records in AppConfig that the source is online,
 * which position was picked and its orientation, then hands the clicked view's tag to the
 * adapter's listener. The tag is the one set in bindItem.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

class OnlineItemClickListener implements View.OnClickListener {
    final OnlineGridAdapter adapter;
    private final int position;

    OnlineItemClickListener(OnlineGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.dataSource ="online";
        AppConfig.selectedPosition=position;
        // Positions in this set give orientation 1 and those in the next set give 2, matching the
        // adapter's placeholder sets. For example, position 5 gives 1 and position 6 gives 2. Any
        // position outside 0 to 52 leaves orientation unchanged.
        if((position==0) || (position==1) || (position==5) || (position==8) || (position==9) ||
                (position==13) || (position==14) || (position==15) || (position==18) || (position==21) ||
                (position==22) || (position==23) || (position==26) || (position==30) || (position==31) ||
                (position==32) || (position==36) || (position==39) || (position==42) || (position==46) ||
                (position==47) || (position==50)){
            AppConfig.orientation = 1;
        }else if((position==2) || (position==3) || (position==4) || (position==6) || (position==7) ||
            (position==10) || (position==11) || (position==12) || (position==16) || (position==17) ||
            (position==19) || (position==20) || (position==24) || (position==25) || (position==27) ||
            (position==28) || (position==29) || (position==33) || (position==34) || (position==35) ||
            (position==37) || (position==38) || (position==40) || (position==41) || (position==43) ||
            (position==44) || (position==45) || (position==48) || (position==49) || (position==51) ||
            (position==52)){
            AppConfig.orientation = 2;
        }
        adapter.selectedPath = v.getTag().toString();
        adapter.listener.onSelect(adapter.selectedPath);
    }
}
