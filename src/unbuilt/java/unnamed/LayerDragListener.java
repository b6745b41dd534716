package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;

/**
 * Gestiona el arrastre manual de las capas en los layouts de los ajustes
 * mediante un View.OnTouchListener.
 */
public final class LayerDragListener implements View.OnTouchListener {
    public final GameActivity activity;
    public int originalIndex;
    public int targetIndex;

    /**
     * Constructor
     *
     * @param activity GameActivity
     */
    public LayerDragListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Gestiona los eventos de toque relacionados con el arrastre y reordenamiento de capas.
     * Implementa la lógica para mover las capas verticalmente y actualizar su orden.
     *
     * @param view  Vista que recibe el toque
     * @param event Evento de movimiento
     * @return true si se gestionó el evento
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (activity.layerState.busy) {
            GameActivity.notifyBusy(activity, "CAPAS");
            return false;
        } else if (activity.editor.isRunning() || activity.editor.state.selectedValue != -1) {
            FontFileUtils.showToast(0, activity, "No layer changes allowed");
            return true;
        } else {
            int lockedMode = activity.editor.state.mode;
            if (lockedMode == 30 || lockedMode == 31) {
                FontFileUtils.showToast(0, activity, "No layer changes allowed");
                return true;
            }
        }

        ArrowLayoutState layerState = activity.layerState;

        // Al empezar a mover la capa se guarda su info y se reemplaza con un
        // espacio para que el resto se mantenga con su tamaño original
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // se obtiene el indice original
            if (layerState.dragging) { //already dragging
                return true;
            } else {
                layerState.dragging = true;

                originalIndex = GameActivity.indexOfLayer(activity, view);

                // se borra esta layer sin eliminarla del layerState
                activity.layerList.removeView(view);

                View v2 = new View(activity);
                v2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (layerState.rowHeight / 1.32)));

                activity.layerList.addView(v2, originalIndex);

                // Se crea un clon en la altura en la que se hizo el click para poder moverlo
                // sin afectar al resto de la lista
                int width = view.getWidth();
                int height = view.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.topMargin = (int) (event.getRawY() - activity.dragContainer.getTop());
                params.leftMargin = 0;
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                view.setLayoutParams(params);

                activity.dragContainer.addView(view);

                view.requestLayout();

                // se guarda una copia del orden de las capas en sentido inverso
                layerState.layerOrder = new ArrayList<>();
                for (int i = layerState.layers.size() - 1; i >= 0; i--)
                    layerState.layerOrder.add(
                            ((LayoutState) layerState.layers.get(i)).orientation);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (GameActivity.indexOfLayer(activity, view) != originalIndex)
                return true;

            // Se mueve la capa a la posición en la que está el dedo

            int width = view.getWidth();
            int height = view.getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.topMargin = (int) (event.getRawY() - activity.dragContainer.getTop());

            // si se mueve por encima del limite se para
            if (params.topMargin < layerState.rowHeight / 1.32)
                params.topMargin = (int) (layerState.rowHeight / 1.32);

            int maxTop = (int) (layerState.rowHeight * 7.0F - layerState.rowHeight / 1.32);
            if (params.topMargin > maxTop)
                params.topMargin = maxTop;
            params.leftMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            view.setLayoutParams(params);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (GameActivity.indexOfLayer(activity, view) != originalIndex)
                return true;

            // al soltar se quita el clon y se ordena de nuevo la lista
            float topValue = event.getRawY() - activity.dragContainer.getTop();
            activity.dragContainer.removeView(view);

            // se elimina todo
            activity.layerList.removeAllViews();

            // se guarda la capa a mover
            LayoutState c = (LayoutState) activity.layerState.layers.get(originalIndex);

            // se desplazan las capas superiores e inferiores
            for (int i = originalIndex; i < activity.layerState.layers.size() - 1; i++) {
                LayoutState layer = (LayoutState) activity.layerState.layers.get(i + 1);
                layer.index = i;
                activity.layerState.layers.set(i, layer);
            }

            // se busca en que nueva posicion debe ir
            for (int i = 0; i < activity.layerState.layers.size(); i++) {
                if (((LayoutState) activity.layerState.layers.get(i)).layout.getTop() + layerState.rowHeight / 1.32 >= topValue) {
                    // se desplazan las capas inferiores
                    for (int j = activity.layerState.layers.size() - 2; j >= i; j--) {
                        LayoutState layer = (LayoutState) activity.layerState.layers.get(j);
                        layer.index = j + 1;
                        activity.layerState.layers.set(j + 1, layer);
                    }

                    targetIndex = i;
                    activity.layerState.layers.set(i, c);

                    // se para el bucle
                    break;

                } else if (i == activity.layerState.layers.size() - 1) {
                    // se mueve la capa a la mas arriba
                    activity.layerState.layers.set(activity.layerState.layers.size() - 1, c);
                    targetIndex = activity.layerState.layers.size() - 1;
                }

            }

            for (int i = 0; i < activity.layerState.layers.size(); i++) {
                int width = view.getWidth();
                int height = view.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.topMargin = 0;
                params.leftMargin = 0;
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((LayoutState) activity.layerState.layers.get(i)).layout.setLayoutParams(params);

                activity.layerList.addView(((LayoutState) activity.layerState.layers.get(i)).layout);
            }

            view.requestLayout();

            if (targetIndex != originalIndex)
                activity.editor.refresh(true, false, true, false);

            layerState.dragging = false;

        }

        return true;
    }
}
