/*
 * Builds the Compose body of a clickable surface as a function of the composer and its change
 * flags. Each invoke either skips the group or builds one modifier chain from the caller's
 * modifier, a minimum interactive size, the surface drawing and the click handling. It then emits
 * one layout node with a box measure policy and runs the stored content inside that node. The
 * constructor only captures values, and all work happens during composition.
 */
package unnamed;

import java.util.Objects;

import androidx.compose.material3.MinimumInteractiveModifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content of a clickable surface: a box whose modifier adds the surface
 * background, the click handling and the hosted content.
 */
public final class ComposableContent extends IntValuedBase implements Function2 {
    /**
     * All ten fields are set once by the constructor and only read in invoke, so changing any of
     * them needs a new instance.
     */
    public final OutlineShape shape;
    public final Modifier modifier;
    public final InteractionFlow interactionSource;
    public final boolean enabled;
    /**
     * This is a packed Compose colour; invoke derives the actual fill from it together with
     * tonalElevation.
     */
    public final long color;
    public final float tonalElevation;
    public final float shadowElevation;
    public final BorderSpec border;
    public final Function0 onClick;
    public final Function2 content;

    public ComposableContent(
            final Modifier modifier,
            final OutlineShape shape,
            final long color,
            final float tonalElevation,
            final BorderSpec border,
            final InteractionFlow interactionSource,
            final boolean enabled,
            final Function0 onClick,
            final float shadowElevation,
            final Function2 content) {
        // Passes arity 2, which IntValuedBase returns from getArity, matching the composer and
        // change-flag arguments of invoke.
        super(2);
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public Object invoke(final Object $composer, final Object $changed) {
        final Composer composer = (Composer) $composer;
        // When the low two bits of the change flags equal 2 and the composer reports skipping,
        // nothing is emitted and the group is skipped unchanged.
        if ((((Number) $changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MinimumInteractiveModifier minimumInteractive = MinimumInteractiveModifier.INSTANCE;
            // The chain is built in the order caller modifier, minimum size, surface, click
            // handling, with each step appended to the previous result.
            Modifier sized = this.modifier.then(minimumInteractive);
            long surfaceColor = SurfaceModifiers.surfaceColor(this.color, this.tonalElevation, composer);
            // Density comes from the composition, so the shadow size in pixels follows the screen
            // the surface is shown on.
            Object density = composer.consume(CompositionLocals.LOCAL_DENSITY);
            // Converts the shadow elevation to pixels using the current density.
            float shadowElevationPx = ((Density) density).toPx(this.shadowElevation);
            Modifier surface = SurfaceModifiers.surface(
                    sized,
                    this.shape,
                    surfaceColor,
                    this.border,
                    shadowElevationPx);
            Indication ripple = Ripples.create(0, 7, composer, false);
            Modifier clickable = androidx.compose.foundation.ClickableKt.clickable(
                    surface,
                    this.interactionSource,
                    ripple,
                    this.enabled,
                    null,
                    this.onClick);
            MeasurePolicy policy = Surfaces.boxPolicy(Alignments.DEFAULT, true);
            // Emits the layout node that hosts the content.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, clickable);
            Function0 factory = NodeOps.nodeConstructor;
            composer.startNode();
            // On first composition a new node is created with the factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeOps.setPolicy, policy);
            NodeUpdater.set(composer, NodeOps.setLocals, locals);
            Function2 setKeyHash = NodeOps.setKeyHash;
            // The key hash is applied again only when inserting or when the remembered value
            // differs from the current hash.
            if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), keyHash)) {
                Strings.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeOps.setModifier, materialized);
            ContentCalls.invokeAndEnd(0, this.content, composer, true);
        }
        // Function2 must return an object, so Unit is returned from both branches.
        return Unit.INSTANCE;
    }
}
