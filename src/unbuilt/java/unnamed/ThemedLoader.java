package unnamed;

import android.content.Context;

/**
 * Carga el recurso identificado por una clave al ejecutarse.
 */
public final class ThemedLoader extends BoundsCalculator {
    public final ListenerCallback loader;
    public final String key;

    /**
     * Constructor de ThemedLoader.
     *
     * @param context Contexto de la aplicación
     * @param dir     Valor del que se obtiene la ruta usada por el cargador
     * @param key     Clave que se pasa al cargador
     */
    public ThemedLoader(Context context, String dir, String key) {
        super(4, false);
        String cookieStore = DependencyRegistry.INSTANCE.cookieStore.keyStore(context,
                dir);
        this.key = key;
        loader = new ListenerCallback(cookieStore);
    }

    /**
     * Ejecuta la carga con la clave indicada.
     *
     * @see ListenerCallback#load(String)
     */
    @Override
    public final void execute() {
        loader.load(key);
    }
}
