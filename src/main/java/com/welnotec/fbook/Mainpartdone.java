/*
 * Adapter that fills a list view with Viewers entries. It shows no more rows than
 * testActivity.SHOWUSERS, and each row is either unlocked or locked behind a rate, share or
 * purchase prompt. getView chooses a scheme from SHOWUSERS, then a band from the row's getViewid.
 * Gated bands consult flags from a SharePreference created with the activity. Row views are reused
 * through a holder stored as each view's tag, and the time text is set after the lock logic on
 * every row.
 */
package com.welnotec.fbook;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Mainpartdone extends BaseAdapter {
    LayoutInflater inflater;
    ImageView imgIcon;
    String fragmentName;
    testActivity activity;
    /**
     * Set to the caller's list reference in the constructor, so this adapter and the caller read
     * one list object.
     */
    ArrayList<Viewers> myList = new ArrayList<>();
    int i;
    String name = "";
    Context context;
    SharePreference mSharePreference;

    public Mainpartdone(testActivity activity, ArrayList<Viewers> arrayList) {
        // One SharePreference per adapter; its flags are read again on each getView call, so the
        // lock state follows the latest stored values.
        mSharePreference=new SharePreference(activity);
        this.myList = arrayList;
        this.activity = activity;
        System.out.println("size ad " + myList.size());
        inflater = LayoutInflater.from(activity);
    }


    /**
     * Row count is min(SHOWUSERS, list size). For example, SHOWUSERS 30 with 18 viewers gives 18,
     * and with 50 viewers gives 30. This keeps every position getView receives inside the list.
     */
    public int getCount() {

        if (testActivity.SHOWUSERS <= myList.size())
            return testActivity.SHOWUSERS;
        else
            return myList.size();

    }


    /**
     * Positions come from the list view and stay below getCount, which is at most the list size.
     */
    public Viewers getItem(int position) {
        return myList.get(position);
    }

    /**
     * Returns the position itself, so ids move when earlier items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder mViewHolder;
        // A new row is inflated from list_item, and its image and three text views are looked up
        // once and stored in a holder set as the view's tag.
        if (convertView == null) {
            mViewHolder = new MyViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            mViewHolder.mTextViewTimes = convertView.findViewById(R.id.user_times);
            mViewHolder.mTextViewItemNumber = convertView.findViewById(R.id.txtnumber);
            mViewHolder.mTextViewItemName = convertView.findViewById(R.id.user_txtname);
            mViewHolder.mImageView = convertView.findViewById(R.id.imageview_player);
            convertView.setTag(mViewHolder);
        } else {
            // A reused row gets its holder back from the tag and still shows old content until the
            // branches below overwrite it.
            mViewHolder = (MyViewHolder) convertView.getTag();

        }


        // At SHOWUSERS 10 no row is gated; at 20 two viewid bands are gated; from 30 on,
        // purchase-gated bands are added above viewid 19.
        if (testActivity.SHOWUSERS == 10) {
            Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
            mViewHolder.mTextViewItemName.setText(myList.get(position).getName());

        } else if (testActivity.SHOWUSERS == 20) {
            // The band 10–14 depends on the rate flag. For example, viewid 11 with isRateus false
            // shows "Rate 5 star" with the lock image and a blank times text.
            if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                if (mSharePreference.isRateus() == false) {
                    mViewHolder.mTextViewItemName.setText("Rate 5 star");
                    // The request loads a fixed address rather than the viewer's image, with the
                    // lock drawable as placeholder.
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewTimes.setText("");

                } else {
                    Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }


            } else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                // The band 15–19 works the same way on the share flag, with the prompt "Share
                // Application".
                if (mSharePreference.isShareFacebook() == false) {
                    mViewHolder.mTextViewItemName.setText("Share Application");
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewTimes.setText("");

                } else {
                    Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }


            } else {
                // Rows outside 10–19 are never gated when SHOWUSERS is 20.
                Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
            }
        } else if (testActivity.SHOWUSERS >= 30)


        {


            // From 30 up, viewid 9 or less is always unlocked; as the test is <= 9, negative ids
            // also pass.
            if (myList.get(position).getViewid() <= 9) {
                Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
            } else if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                if (mSharePreference.isRateus() ==false) {
                    mViewHolder.mTextViewItemName.setText("Rate 5 star");
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewTimes.setText("");

                } else {
                    Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }


            } else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                if (mSharePreference.isShareFacebook() ==false) {
                    mViewHolder.mTextViewItemName.setText("Share Application");
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewTimes.setText("");

                } else {
                    Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());

                }


            } else if (myList.get(position).getViewid() >= 20 && myList.get(position).getViewid() < 25) {
                // The band 20–24 waits on isPuchaseItem; this prompt does not clear the times
                // text, unlike the rate and share prompts.
                if (mSharePreference.isPuchaseItem() ==false) {
                    mViewHolder.mTextViewItemName.setText("Buy to unlock");
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);

                } else {
                    Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }


            } else if (myList.get(position).getViewid() >= 25) {
                // Viewid 25 and above splits into purchase bands: 25–49 checks isPuchaseItem50 and
                // 50–99 checks isPuchaseItem100. 100 and up needs isPuchaseItem200 and SHOWUSERS
                // greater than 100.
                Log.e(">25", ">25");

                if (myList.get(position).getViewid() <= 49) {
                    Log.e("49", "49");
                    if (mSharePreference.isPuchaseItem50()== true) {
                        Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                    } else {
                        mViewHolder.mTextViewItemName.setText("Buy to unlock");
                        Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    }
                } else if (myList.get(position).getViewid() >= 50 && myList.get(position).getViewid() < 100) {
                    Log.e("50 to 100","50 to 100");
                    if (mSharePreference.isPuchaseItem100()== true) {
                        Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                    } else {
                        mViewHolder.mTextViewItemName.setText("Buy to unlock");
                        Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                    }
                } else if (mSharePreference.isPuchaseItem200()== true && testActivity.SHOWUSERS > 100) {
                    // For example, viewid 180 with SHOWUSERS 250 and isPuchaseItem200 true goes
                    // past the inner rate and share tests to the final else, which shows the
                    // viewer.
                    Log.e("100 to 200","10 to 200" );
                    if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                        if (mSharePreference.isRateus() ==false) {
                            mViewHolder.mTextViewItemName.setText("Rate 5 star");
                            Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                            mViewHolder.mTextViewTimes.setText("");

                        } else {
                            Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                            mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                        }


                    } else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                        if (mSharePreference.isShareFacebook()==false) {
                            mViewHolder.mTextViewItemName.setText("Share Application");
                            Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                            mViewHolder.mTextViewTimes.setText("");

                        } else {
                            Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                            mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                        }


                    } else {
                        Picasso.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock).into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                    }

                }
                else {
                    // Taken for viewid 100 or more without the 200 purchase, or with SHOWUSERS at
                    // most 100. For example, viewid 100 with SHOWUSERS 80 shows "Buy to unlock".
                    Log.e("else to 200","else to 200");

                    mViewHolder.mTextViewItemName.setText("Buy to unlock");
                    Picasso.with(activity).load("https://").placeholder(R.drawable.lock).into(mViewHolder.mImageView);

                }
            }
        }


        // Applied after every branch, so the time view never keeps a value from the row this view
        // showed before.
        mViewHolder.mTextViewItemNumber.setText(myList.get(position).getTime());

        return convertView;
    }

    /**
     * Filled at inflation and kept in the row's tag so later binds reach the child views directly.
     */
    private class MyViewHolder {

        ImageView mImageView;
        TextView mTextViewItemName, mTextViewItemNumber, mTextViewTimes;
        LinearLayout mLinearLayout;
    }

}
