/*
 * Binds contribution records to rows of compte_detail_item, one row per CotisationRGDto, showing
 * year, month, days, contribution and quarter.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.CotisationRGDto;

import java.util.List;

public class CompteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The caller's list is kept as given, so changes to it appear after a notify call. A null list
   * fails at getItemCount.
   */
  private        List<CotisationRGDto> items;
  Context context;

  public CompteDetailAdapter(Context context, List<CotisationRGDto> items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every field is set on each bind, so a recycled row never keeps an older record's text.
    final CotisationRGDto item = items.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.annee.setText(item.getAnnee());
    viewHolder.mois.setText(item.getMois());
    viewHolder.jours.setText(item.getJours());
    viewHolder.cotisation.setText(item.getCotisation());
    viewHolder.trimestre.setText(item.getTrimestre());

  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.compte_detail_item, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  class ViewHolder extends RecyclerView.ViewHolder {

    TextView mois;
    TextView jours;
    TextView cotisation;
    TextView annee;
    TextView trimestre;

    public ViewHolder(View itemView) {
      super(itemView);
      mois = itemView.findViewById(R.id.rg_mois);
      jours = itemView.findViewById(R.id.rg_jours);
      cotisation = itemView.findViewById(R.id.rg_cotisation);
      annee = itemView.findViewById(R.id.rg_annee);
      trimestre = itemView.findViewById(R.id.rg_trimestre);
    }
  }
}
