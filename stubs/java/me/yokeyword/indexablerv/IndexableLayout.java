// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableLayout), which no Maven
// registry serves. Only the members the app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Indexed list: the header blocks first, then the items grouped by the first letter of their
 * getFieldIndexBy() text (pinyin initial for Chinese), one title row per letter, letters in
 * setLetterList's order ("#" last for the rest). An index bar on the right jumps to a group.
 */
public class IndexableLayout extends FrameLayout {
    /** Items keep their given order within a letter. */
    public static final int MODE_FAST = 0;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    /** First GB2312 code of each pinyin initial (level-1 hanzi are in pinyin order), then the end. */
    private static final int[] GB_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980,
            53689, 54481, 55290};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private List<String> letterList = new ArrayList<>();
    private IndexableAdapter adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setLetterList(List<String> letterList) {
        this.letterList = letterList == null ? new ArrayList<String>() : letterList;
        rebuild();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    /** The stand-in shows no overlay for the touched letter. */
    public void setOverlayStyle_Center() {
    }

    /** Only MODE_FAST exists here. */
    public void setCompareMode(int mode) {
    }

    private void rebuild() {
        rows.clear();
        Map<String, Integer> letterRows = new LinkedHashMap<>();
        if (adapter != null) {
            for (IndexableHeaderAdapter header : headers) {
                letterRows.put(header.getIndex(), rows.size());
                if (header.getIndexTitle() != null) {
                    rows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1, null));
                }
                for (Object entity : header.getDatas()) {
                    rows.add(new Row(header.getItemViewType(), null, entity, -1, header));
                }
            }
            List<IndexableEntity> datas = adapter.getDatas();
            List<String> itemLetters = new ArrayList<>();
            for (IndexableEntity entity : datas) {
                String letter = letterOf(entity.getFieldIndexBy());
                itemLetters.add(letterList.contains(letter) ? letter : "#");
            }
            List<String> letters = new ArrayList<>(letterList);
            letters.add("#");
            for (String letter : letters) {
                boolean titled = false;
                for (int i = 0; i < datas.size(); i++) {
                    if (!itemLetters.get(i).equals(letter)) {
                        continue;
                    }
                    if (!titled) {
                        letterRows.put(letter, rows.size());
                        rows.add(new Row(TYPE_TITLE, letter, null, -1, null));
                        titled = true;
                    }
                    rows.add(new Row(TYPE_CONTENT, null, datas.get(i), i, null));
                }
            }
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar(letterRows);
    }

    private void buildIndexBar(Map<String, Integer> letterRows) {
        indexBar.removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (final Map.Entry<String, Integer> entry : letterRows.entrySet()) {
            TextView tv = new TextView(getContext());
            tv.setText(entry.getKey());
            tv.setTextSize(12);
            tv.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
            // A letter only jumps when it is tapped as a single view; the library's index bar also
            // follows a finger dragged along it.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) lm).scrollToPositionWithOffset(entry.getValue(), 0);
                    } else {
                        recyclerView.scrollToPosition(entry.getValue());
                    }
                }
            });
            indexBar.addView(tv);
        }
    }

    /** Upper-case initial of text: a Latin letter as is, a common hanzi by its pinyin, else "#". */
    static String letterOf(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // A hanzi gets a letter only if it encodes to two bytes inside the table above, so rarer
        // characters fall under "#"; the library converts Chinese text with a full pinyin
        // converter.
        try {
            ByteBuffer gb = Charset.forName("GB2312").encode(String.valueOf(c));
            if (gb.remaining() == 2) {
                int code = ((gb.get() & 0xFF) << 8) | (gb.get() & 0xFF);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                        return String.valueOf(GB_LETTERS.charAt(i));
                    }
                }
            }
        } catch (RuntimeException e) {
            // No GB2312 charset: fall through.
        }
        return "#";
    }

    private static class Row {
        final int type;
        final String title;
        final Object entity;
        final int originalPosition;
        final IndexableHeaderAdapter header;

        Row(int type, String title, Object entity, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    @SuppressWarnings("unchecked")
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
