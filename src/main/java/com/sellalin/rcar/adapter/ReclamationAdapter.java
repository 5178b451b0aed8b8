package com.sellalin.rcar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.RecReponse;
import com.sellalin.rcar.model.ReclamationDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.settings.SettingsManager;
import com.sellalin.rcar.util.SecurePref;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReclamationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    private List<ReclamationDto> items;

    /**
     * The list is held by reference; expansion state lives on each item, not in the adapter.
     */
    public ReclamationAdapter(Context context, List<ReclamationDto> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ReclamationDto item = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.dateReclamation.setText(formatDate(item.getDateReclamation()));
        viewHolder.source.setText(item.getCanal());
        viewHolder.status.setText(item.getStatut());
        Locale locale = SettingsManager.getInstance().getLocale(context);
        // Arabic uses the mirrored closed chevron; any other language gets the default one.
        int arrowDrawable = locale.getLanguage().equals("ar") ? R.drawable.open_ar : R.drawable.open;
        //Set the chevron icon according to the item's expand state and the language
        viewHolder.arrowBtn.setImageResource(item.isExpanded() ? R.drawable.down : arrowDrawable);
        //Make the {@code LinearLayout} containing the details of response visible only if the {@code isExpanded} = true
        viewHolder.responseLayout.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);

        // Both the date and its label are hidden together when there is no response date, and
        // shown together otherwise.
        if(item.getDateReponse() != null && !item.getDateReponse().equals("")) {
            viewHolder.dateReponse.setText(formatDate(item.getDateReponse()));
            viewHolder.dateReponse.setVisibility(View.VISIBLE);
            viewHolder.dateReponseLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dateReponse.setVisibility(View.GONE);
            viewHolder.dateReponseLabel.setVisibility(View.GONE);
        }

        viewHolder.numReclamation.setText(item.getIdd());
        // The details fetched for this claim, if any; a recycled row must not keep another claim's.
        viewHolder.objet.setText(item.getDetail());

        // Throws if the status is null; the match ignores case but needs the accent in "traitée".
        if (item.getStatut().equalsIgnoreCase("traitée")){
            viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        }

        //Toggle the item's expand state on click
        viewHolder.parent.setOnClickListener(v -> {
            // The item itself stores the expansion flag, so the state survives view recycling.
            item.switchExpansion();
            if(item.isExpanded()) {
                //Add delay of 800ms before calling {@code getDetailReclamation} so that the item changes its state first and
                //the call will be made to fetch response only and only when the view is clearly visible.
                viewHolder.itemView.postDelayed(() ->
                        getDetailReclamation(position, item, item.getIdd()),
                        800);
            }
            notifyItemChanged(position);
        });


        //If the user has pdf(s) to review for this claim
        if(item.getIdtDocument() != null && !item.getIdtDocument().isEmpty()) {
            viewHolder.voirReponseLayout.setVisibility(View.VISIBLE);
            //Each recyclerView that shows the files sent by the Rcar will have 4 columns per row
            viewHolder.reponseRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

            //Fill the recyclerview with pdf files' ids
            ArrayList<RecReponse> rds = new ArrayList<>();
            // Ids are comma separated; "a,b" gives two entries, and surrounding spaces are kept as
            // part of the id.
            String[] ids = item.getIdtDocument().split(",");
            for (String id : ids) {
                RecReponse rd = new RecReponse();
                rd.setIdDocument(id);
                rds.add(rd);
            }
            viewHolder.reponseRecyclerView.setAdapter(new ReponseAdapter(context, rds));
        } else viewHolder.voirReponseLayout.setVisibility(View.GONE);
    }

    /**
     * A service wrapper method to get details of a certain claim identified by {@code idd}.
     * @param pos Position of the row of {@code item}.
     * @param item The claim that keeps the details retrieved from {@link ApiCalls#getDetailReclamation(String, String, Callback)}; its row shows them when bound.
     * @param idd ID of the claim whose details are to be fetched.
     */
    public void getDetailReclamation(int pos, final ReclamationDto item, String idd){
        //Get the username from the local secure preference
        String username = SecurePref.getInstance().getString("username");
        //Make service call
        ApiCalls.getDetailReclamation(username, idd, new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                // A failed or empty response leaves the details unchanged and, like onFailure,
                // shows an error.
                if(response.isSuccessful() && response.body() != null){
                    try { //Text in the response seems to be in HTML format so we need to convert it to suitable format for displaying in {@link TextView}
                        // The body can be read only once; string() consumes it.
                        item.setDetail(Html.fromHtml(response.body().string()));
                        //Notify only the changed item rather than the whole recycler view
                        notifyItemChanged(pos);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure( Call<ResponseBody> call,  Throwable t) {
                Toast.makeText(context, context.getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses "dd/MM/yyyy HH:mm:ss", adds one hour and reformats, e.g. "01/02/2023 23:30:00"
     * becomes "02/02/2023 00:30:00". Null or unparsable input is returned unchanged.
     */
    private String formatDate(String date){
        String f = "dd/MM/yyyy HH:mm:ss";
        String newDate = date;
        try {
            // Uses the default locale and time zone for both parsing and formatting.
            DateFormat format = new SimpleDateFormat(f);
            Date d = format.parse(date);
            d.setTime(d.getTime()+60*60*1000);
            newDate = format.format(d);
        } catch(Exception e){

        }
        return newDate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reclamation_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The custom {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} pattern class
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView dateReclamation;
        TextView source;
        TextView dateReponse;
        TextView dateReponseLabel;
        TextView status;
        TextView numReclamation;
        TextView objet;
        GridLayout parent;
        LinearLayout voirReponseLayout;
        RecyclerView reponseRecyclerView;
        ImageView arrowBtn;
        LinearLayout responseLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateReclamation = itemView.findViewById(R.id.rec_date_reclamation);
            source = itemView.findViewById(R.id.rec_source);
            status = itemView.findViewById(R.id.rec_status);
            dateReponse = itemView.findViewById(R.id.rec_date_reponse);
            dateReponseLabel = itemView.findViewById(R.id.rec_date_reponse_lbl);
            numReclamation = itemView.findViewById(R.id.num_reclamation);
            objet = itemView.findViewById(R.id.rec_objet);
            arrowBtn = itemView.findViewById(R.id.rec_arrow);
            responseLayout = itemView.findViewById(R.id.rec_response_layout);
            parent = itemView.findViewById(R.id.rec_resp_gridlayout);
            reponseRecyclerView = itemView.findViewById(R.id.rec_reponse_recyclerview);
            voirReponseLayout = itemView.findViewById(R.id.voir_reponse_layout);
        }
    }

}
