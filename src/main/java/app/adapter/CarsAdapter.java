package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CarDetail;

import com.a2l.drivethru.R;

import java.util.List;

/**
 * Binds the user's cars, with separate click and long-click callbacks for each row.
 */
public final class CarsAdapter extends RecyclerView.Adapter {
    public List<CarDetail> cars;
    public m.j.a.b<? super CarDetail, m.g_2> onItemClick;
    public m.j.a.b<? super CarDetail, m.g_2> onItemLongClick;

    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    public CarsAdapter(List<CarDetail> list, m.j.a.b<? super CarDetail, m.g_2> onItemClick, m.j.a.b<? super CarDetail, m.g_2> onItemLongClick) {
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        if (onItemLongClick == null) {
            m.j.b.e_2.a("onItemLongClick");
            throw null;
        }
        this.cars = list;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    /**
     * Swaps in a whole new list and redraws every row, since no finer change is reported.
     */
    public final void setCars(List<CarDetail> list) {
        if (list == null) {
            m.j.b.e_2.a("carsList");
            throw null;
        }
        this.cars = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            m.j.b.e_2.a("parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        m.j.b.e_2.a(inflater, "inflater");
        return new CarViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the CarViewHolder built in onCreateViewHolder.
        CarViewHolder carViewHolder = (CarViewHolder) holder;
        if (carViewHolder == null) {
            m.j.b.e_2.a("holder");
            throw null;
        }
        CarDetail carDetail = this.cars.get(position);
        m.j.a.b<? super CarDetail, m.g_2> onClick = this.onItemClick;
        m.j.a.b<? super CarDetail, m.g_2> onLongClick = this.onItemLongClick;
        if (carDetail == null) {
            m.j.b.e_2.a("car");
            throw null;
        }
        if (onClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        if (onLongClick == null) {
            m.j.b.e_2.a("onItemLongClick");
            throw null;
        }
        TextView textView = carViewHolder.titleView;
        if (textView != null) {
            textView.setText(carDetail.getName());
        }
        textView = carViewHolder.descriptionView;
        if (textView != null) {
            textView.setText(carDetail.getModel());
        }
        ImageView imageView;
        // The check image reflects whether this car is the default one, and every bind sets it so
        // recycled rows never keep the old state.
        if (carDetail.isDefault()) {
            imageView = carViewHolder.checkImage;
            if (imageView != null) {
                imageView.setImageResource(2131231145);
            }
        } else {
            imageView = carViewHolder.checkImage;
            if (imageView != null) {
                imageView.setImageResource(2131231144);
            }
        }
        // The car image URL is the storage prefix plus the car's image name, with a car
        // placeholder shown meanwhile.
        a.l.a.y requestCreator = a.l.a.u.a().a("https://s3.us-east-2.amazonaws.com/example-store/UserCarImages/" + carDetail.getImage());
        requestCreator.a();
        requestCreator.d_4 = true;
        requestCreator.a(R.drawable.placeholder_car);
        ImageView carImage = carViewHolder.carImage;
        requestCreator.a(carImage, null);
        // Fresh listeners on each bind keep a recycled row tied to its current car.
        carViewHolder.itemView.setOnClickListener(new CarClickListener(onClick, carDetail));
        carViewHolder.itemView.setOnLongClickListener(new CarLongClickListener(onLongClick, carDetail));
    }
}
