/*
 * Opens a drop-down menu of nine math topics under the chat screen's title view. When a topic is
 * picked, it renames that title and runs a changekey script in the chat screen's keyboard WebView.
 * The listener keeps only its MathChatFragment and reads titleView and keyboardWeb from it at
 * click time, so both must be set before the title is tapped. Item positions decide both results,
 * so the order of the addItem calls must match both position chains in onItemClick.
 */
package app.camera;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.zenveza.scannerapp.R;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import androidx.core.content.ContextCompat;

/**
 * A new menu is built on every click; nothing is kept between clicks.
 */
public final class TopicMenuListener implements View.OnClickListener {
    /**
     * The chat fragment supplies the context, the resources, the anchor view and the WebView that
     * receives the choice.
     */
    public final MathChatFragment host;

    public TopicMenuListener(MathChatFragment chatFragment) {
        this.host = chatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PowerMenu.Builder builder = new PowerMenu.Builder(this.host.getHostActivity());
        // Positions 0 to 8 follow these calls, for example 0 basic math, 3 algebra and 8 linear
        // algebra. Inserting an item here shifts every later position in both chains below.
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.basic_math)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.pre_algebra)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.precalculus)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.algebra)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.trigonometry)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.calculus)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.statistics)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.finite_math)));
        builder.addItem(new PowerMenuItem(this.host.getResources().getString(R.string.linear_algebra)));
        builder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
        builder.setMenuRadius(30.0f);
        builder.setMenuShadow(10.0f);
        builder.setTextColor(ContextCompat.getColor(this.host.getHostActivity(), R.color.md_grey_800));
        builder.setTextGravity(Gravity.CENTER);
        builder.setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        // As an ARGB colour int, -1 is opaque white; it is used for both the selected text and the
        // menu background.
        builder.setSelectedTextColor(-1);
        builder.setMenuColor(-1);
        builder.setHeaderView(R.layout.popup_header);
        builder.setSelectedMenuColor(ContextCompat.getColor(this.host.getHostActivity(), R.color.colorPrimary));
        builder.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override // com.skydoves.powermenu.OnMenuItemClickListener
            public final void onItemClick(int position, PowerMenuItem item) {
                // The title is set inside its own try, so a failure there still lets the keyboard
                // switch below run.
                try {
                    if (position == 0) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.basic_math));
                    } else if (position == 1) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.pre_algebra));
                    } else if (position == 2) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.precalculus));
                    } else if (position == 3) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.algebra));
                    } else if (position == 4) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.trigonometry));
                    } else if (position == 5) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.calculus));
                    } else if (position == 6) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.statistics));
                    } else if (position == 7) {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.finite_math));
                    } else {
                        MathChatFragment fragment = TopicMenuListener.this.host;
                        fragment.titleView.setText(fragment.getResources().getString(R.string.linear_algebra));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fragment is read again after the title step. Each case sends one keyboard
                // name, and break just leaves the switch, which ends the method.
                final MathChatFragment fragment = TopicMenuListener.this.host;
                switch (position) {
                    case 0:
                        try {
                            // The script runs in the page already loaded in keyboardWeb. The null
                            // callback drops any result, and an exception returns early.
                            fragment.keyboardWeb.evaluateJavascript("changekey('basicmath');", null);
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    case 1:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('pre-algebra');", null);
                            break;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    case 2:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('precalculus');", null);
                            break;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return;
                        }
                    case 3:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('algebra');", null);
                            break;
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    case 4:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('trigonometry');", null);
                            break;
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            return;
                        }
                    case 5:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('calculus');", null);
                            break;
                        } catch (Exception e7) {
                            e7.printStackTrace();
                            return;
                        }
                    case 6:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('statistics');", null);
                            break;
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            return;
                        }
                    case 7:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('finite-math');", null);
                            break;
                        } catch (Exception e9) {
                            e9.printStackTrace();
                            return;
                        }
                    case 8:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('linear-algebra');", null);
                            break;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    case 9:
                        try {
                            fragment.keyboardWeb.evaluateJavascript("changekey('chemistry');", null);
                            return;
                        } catch (Exception e11) {
                            e11.printStackTrace();
                            return;
                        }
                    // Positions without a case send no script.
                    default:
                        return;
                }
            }
        });
        final AbstractPowerMenu powerMenu = builder.build();
        // The title view is both the anchor and the view renamed on selection, so the menu drops
        // down from the text it changes.
        final View anchor = this.host.titleView;
        powerMenu.setAutoDismiss(true);
        // Shown only while the anchor is attached and its activity is not finishing
        powerMenu.showAsDropDown(anchor);
    }
}
