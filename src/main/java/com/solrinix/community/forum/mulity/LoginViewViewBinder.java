/*
 * Binds the login prompt item by inflating its layout and wiring the button to the ClickAction
 * given to the constructor. The binder holds no per-item state, so every bound row gets the same
 * listener behaviour.
 */
package com.solrinix.community.forum.mulity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

public class LoginViewViewBinder extends ItemViewBinder<LoginView,LoginViewViewBinder.ViewHolder> {

    /**
     * May be null, in which case button clicks are ignored.
     */
    private ClickAction clickAction;

    public LoginViewViewBinder(ClickAction action) {
        this.clickAction = action;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_login_view, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoginView loginView) {
        // Each bind sets a new listener that replaces the old one, so a recycled holder never
        // fires twice.
        holder.mLoginFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.onClick();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private FancyButton mLoginFb;

        ViewHolder(View itemView) {
            super(itemView);
            mLoginFb = itemView.findViewById(R.id.login_fb);
        }
    }

    /**
     * Callback the host supplies to react to the login button; it takes no arguments.
     */
    public interface ClickAction{
        void onClick();
    }
}
