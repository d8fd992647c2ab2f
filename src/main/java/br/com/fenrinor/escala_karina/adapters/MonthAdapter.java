/*
 * Builds the calendar as a list of months, each holding a nested grid of day cells. MonthAdapter
 * binds a title and a fresh DayAdapter per month. DayAdapter fills each cell from its DateEntity,
 * colours it by type code and forwards clicks with the month's index. Text sizes are read once
 * from preferences in the constructor and applied when each cell view is created.
 */
package br.com.fenrinor.escala_karina.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.fenrinor.escala_karina.R;
import br.com.fenrinor.escala_karina.entity.DateEntity;
import br.com.fenrinor.escala_karina.entity.MonthEntity;

import java.util.List;

/**
 * One row per month: its title, then its days in a 7-column grid, Sunday first. Each type code
 * gets its own background; the text sizes come from the "Minhaapp" preferences.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    /**
     * monthPos is the month's index in monthList. childPos is the cell's position in that month's
     * grid, leading blank cells included.
     */
    public interface OnMonthChildClickListener {
        void onMonthClick(int monthPos, int childPos);
    }

    private final Context context;
    private final List<MonthEntity> monthList;
    /**
     * Null means the stored value was missing or unparsable, so the layout's own size is kept.
     * These are read once in the constructor, so a changed preference only shows in a newly built
     * adapter.
     */
    private final Float tamanhoDia;
    private final Float tamanhoEscala;
    private final Float tamanhoFeriado;
    /**
     * May stay null. It is checked on each click, so it can be set after the cells are bound.
     */
    private OnMonthChildClickListener childClickListener;

    public MonthAdapter(Context context, List<MonthEntity> monthList) {
        this.context = context;
        this.monthList = monthList;
        SharedPreferences prefs = context.getSharedPreferences("Minhaapp", 0);
        tamanhoDia = tamanho(prefs, "PrefDia");
        tamanhoEscala = tamanho(prefs, "PrefEscala");
        tamanhoFeriado = tamanho(prefs, "PrefFeriado");
    }

    public void setChildClickListener(OnMonthChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_month, parent, false);
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        MonthEntity month = monthList.get(position);
        holder.title.setText(month.getTitle());
        // Each bind creates a new inner adapter carrying this position, so clicks report the right
        // month even when the month holder is recycled.
        holder.days.setAdapter(new DayAdapter(month.getList(), position));
    }

    @Override
    public int getItemCount() {
        return monthList.size();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView days;

        MonthHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_month_title);
            days = view.findViewById(R.id.rv_month);
            // Seven spans make each row one week, so cell index 7 starts the second row.
            days.setLayoutManager(new GridLayoutManager(view.getContext(), 7));
        }
    }

    /** Background colour of each type code; 0 for plain days and blank cells. */
    private static int corDoTipo(int type) {
        // Type 1 (blank) and any code outside 9 to 14 fall to 0, meaning no colour.
        switch (type) {
            case 9: return R.color.tipoFeriado;
            case 10: return R.color.tipo10;
            case 11: return R.color.tipo11;
            case 12: return R.color.tipo12;
            case 13: return R.color.tipo13;
            case 14: return R.color.tipo14;
            default: return 0;
        }
    }

    /** The size in sp kept under the key, or null when it is unreadable. */
    private static Float tamanho(SharedPreferences prefs, String key) {
        try {
            // getString throws ClassCastException when the key holds a non-string value. An absent
            // key gives "", which fails parsing. For example, "12" gives 12.0 and "grande" gives
            // null.
            return Float.parseFloat(prefs.getString(key, ""));
        } catch (NumberFormatException | ClassCastException e) {
            return null;
        }
    }

    /** Sets the size when there is one, else leaves the layout's size. */
    private static void aplica(TextView view, Float tamanho) {
        if (tamanho != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanho);
        }
    }

    /**
     * Non-static so it can use the outer adapter's context, sizes and click listener.
     */
    class DayAdapter extends RecyclerView.Adapter<DayHolder> {
        private final List<DateEntity> days;
        private final int monthPos;

        DayAdapter(List<DateEntity> days, int monthPos) {
            this.days = days;
            this.monthPos = monthPos;
        }

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DayHolder holder = new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_date, parent, false));
            // Sizes do not vary per cell, so they are set once per created view rather than on
            // each bind.
            aplica(holder.date, tamanhoDia);
            aplica(holder.desc, tamanhoEscala);
            aplica(holder.fer, tamanhoFeriado);
            return holder;
        }

        @Override
        public void onBindViewHolder(final DayHolder holder, int position) {
            DateEntity day = days.get(position);
            // Blank cells pad the grid before day 1. They show no text and take no clicks.
            boolean blank = day.getType() == 1;
            holder.date.setText(blank ? "" : String.valueOf(day.getDate()));
            holder.desc.setText(blank || day.getDesc() == null ? "" : day.getDesc());
            holder.fer.setText(blank || day.getFer() == null ? "" : day.getFer());
            int cor = corDoTipo(day.getType());
            if (cor == 0) {
                // The colour is reset explicitly because holders are reused; without this a
                // recycled cell would keep the previous day's colour.
                holder.itemView.setBackgroundColor(0);
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, cor));
            }
            // Setting null also clears a listener left on a recycled holder that earlier showed a
            // dated day.
            holder.itemView.setOnClickListener(blank ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it follows later moves of the cell.
                        childClickListener.onMonthClick(monthPos, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView desc;
        final TextView fer;

        DayHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            desc = view.findViewById(R.id.tv_desc);
            fer = view.findViewById(R.id.tv_fer);
        }
    }
}
