package me.PM2.monthlycrate.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.Utils;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MonthlyCrateHitListener implements Listener
{
    private static final String[] decryptedStrings ;
    static
    {
        // Decodes the string table chunk by chunk; the character after each chunk holds the next chunk's length
        final String[] strings = new String [ 4 ] ;
        int i = 0 ;
        String str = "2\u0019ZX}'\u0012<\u0017L\u0017k;L>\u0009[\u0018\u000c\u001f\\M`,[,TjUf!W:\u001ekVd/]1\u001e[" ;
        int length = str . length ( ) ;
        int chunkLength = 17 ;
        int pos = -1 ;
        outer :
        while ( true )
        {
            pos ++ ;
            String substring = str . substring ( pos , pos + chunkLength ) ;
            int level = -1 ;
            while ( true )
            {
                final String result = charsToString ( stringToChars ( substring ) ) ;
                switch ( level )
                {
                    case 0 :
                        strings [ i ++ ] = result ;
                        if ( ( pos += chunkLength ) < length )
                        {
                            chunkLength = str . charAt ( pos ) ;
                            break ;
                        }
                        decryptedStrings = strings ;
                        break outer ;
                    default :
                        strings [ i ++ ] = result ;
                        if ( ( pos += chunkLength ) < length )
                        {
                            chunkLength = str . charAt ( pos ) ;
                            continue outer ;
                        }
                        str = "\u001c\u0008IMlln6\u001d@MJ.U<\u0011jUf!W\u0014\u001c\u0008IMll\u007f0\u0017EXg&~3\u0015KRl&" ;
                        length = str . length ( ) ;
                        chunkLength = 21 ;
                        pos = -1 ;
                        break ;
                }
                pos ++ ;
                substring = str . substring ( pos , pos + chunkLength ) ;
                level = 0 ;
            }
        }
    }
    @EventHandler
    public static void onEntityDamageByEntity ( final EntityDamageByEntityEvent event )
    {
        if ( ! event . getDamager ( ) . getType ( ) . equals ( EntityType . PLAYER ) )
        {
            return ;
        }
        if ( ! event . getEntityType ( ) . equals ( EntityType . ARMOR_STAND ) )
        {
            return ;
        }
        if ( ! MonthlyCrate . isCrateStand ( ( ArmorStand ) event . getEntity ( ) ) )
        {
            return ;
        }
        event . setCancelled ( true ) ;
    }
    @EventHandler
    public static void onPlayerInteractAtEntity ( final PlayerInteractAtEntityEvent event )
    {
        if ( ! event . getRightClicked ( ) . getType ( ) . equals ( EntityType . ARMOR_STAND ) )
        {
            return ;
        }
        if ( ! MonthlyCrate . isCrateStand ( ( ArmorStand ) event . getRightClicked ( ) ) )
        {
            return ;
        }
        event . setCancelled ( true ) ;
    }
    @EventHandler ( priority = EventPriority . HIGHEST )
    public static void onChunkLoad ( final ChunkLoadEvent event )
    {
        final long count = Arrays . stream ( event . getChunk ( ) . getEntities ( ) ) . filter ( entity1 ->
                entity1 . getType ( ) . equals ( EntityType . ARMOR_STAND ) && entity1 . getCustomName ( ) != null
        ) . count ( ) ;
        if ( count <= 0L )
        {
            return ;
        }
        final Entity[] entities = event . getChunk ( ) . getEntities ( ) ;
        final int length = entities . length ;
        for ( int i = 0 ; i < length ; i ++ )
        {
            final Entity entity = entities [ i ] ;
            // Skips the entities that are not armor stands
            if ( ! entity . getType ( ) . equals ( EntityType . ARMOR_STAND ) )
            {
                continue ;
            }
            for ( int j = 0 ; j < MonthlyCrate . getCrateStands ( ) . size ( ) ; j ++ )
            {
                if ( entity . equals ( MonthlyCrate . getCrateStands ( ) . get ( j ) ) )
                {
                    event . getChunk ( ) . load ( ) ;
                }
            }
        }
    }
    @EventHandler
    public void onPlayerCommandPreprocess ( final PlayerCommandPreprocessEvent event )
    {
        final Player player = event . getPlayer ( ) ;
        if ( player . isOp ( ) )
        {
            return ;
        }
        if ( ! player . hasPermission ( decryptedStrings [ 0 ] ) )
        {
            final List < String > list = MonthlyCrate . getInstance ( ) . getConfig ( ) . getStringList ( decryptedStrings [ 1 ] ) ;
            if ( list == null )
            {
                return ;
            }
            if ( list . size ( ) == 0 )
            {
                return ;
            }
            if ( ! MonthlyCrate . activePlayers . contains ( player ) )
            {
                return ;
            }
            for ( int i = 0 ; i < list . size ( ) ; i ++ )
            {
                final String s = list . get ( i ) ;
                final String msg = event . getMessage ( ) . toLowerCase ( ) ;
                if ( ! msg . contains ( s . toLowerCase ( ) ) )
                {
                    continue ;
                }
                String s2 = MonthlyCrate . messages . getString ( decryptedStrings [ 3 ] ) ;
                if ( s2 != null )
                {
                    if ( ! s2 . equals ( "" ) )
                    {
                        Common . sendMessage ( player , MonthlyCrate . messages . getString ( decryptedStrings [ 3 ] ) ) ;
                    }
                }
                event . setCancelled ( true ) ;
                break ;
            }
        }
    }
    @EventHandler
    public void onInventoryClick ( final InventoryClickEvent event )
    {
        final Inventory inventory = event . getInventory ( ) ;
        if ( inventory . getType ( ) != InventoryType . ANVIL )
        {
            return ;
        }
        final ItemStack currentItem = event . getCurrentItem ( ) ;
        if ( currentItem != null )
        {
            if ( MonthlyCrate . isCrateItem ( currentItem ) )
            {
                event . setCancelled ( true ) ;
                return ;
            }
            if ( MonthlyCrate . isProtectedItem ( currentItem ) )
            {
                event . setCancelled ( true ) ;
                return ;
            }
        }
        final ItemStack cursor = event . getCursor ( ) ;
        if ( cursor == null )
        {
            return ;
        }
        if ( MonthlyCrate . isCrateItem ( cursor ) )
        {
            event . setCancelled ( true ) ;
            return ;
        }
        if ( MonthlyCrate . isProtectedItem ( cursor ) )
        {
            event . setCancelled ( true ) ;
        }
    }
    @EventHandler ( priority = EventPriority . HIGH )
    public void onPlayerInteract ( final PlayerInteractEvent event )
    {
        if ( event . getAction ( ) == Action . RIGHT_CLICK_BLOCK )
        {
            return ;
        }
        if ( event . getAction ( ) != Action . RIGHT_CLICK_AIR )
        {
            return ;
        }
        final Player player = event . getPlayer ( ) ;
        final ItemStack itemStack ;
        if ( Utils . isPhaseEightToTwelve ( ) )
        {
            itemStack = player . getItemInHand ( ) ;
        }
        else
        {
            itemStack = player . getInventory ( ) . getItemInMainHand ( ) ;
        }
        if ( ! MonthlyCrate . isCrateItem ( itemStack ) )
        {
            return ;
        }
        List < String > list = new ArrayList <> ( ) ;
        try
        {
            String string = MonthlyCrate . messages . getString ( decryptedStrings [ 2 ] ) ;
            if ( string != null )
            {
                if ( ! string . equals ( "" ) )
                {
                    list = Common . colorizeAll ( MonthlyCrate . messages . getStringList ( decryptedStrings [ 2 ] ) ) ;
                }
            }
        }
        catch ( Exception ex )
        {
            if ( MonthlyCrate . debug )
            {
                System . out . println ( event ) ;
            }
        }
        if ( list . isEmpty ( ) )
        {
            return ;
        }
        for ( int i = 0 ; i < list . size ( ) ; i ++ )
        {
            Common . sendMessage ( player , list . get ( i ) ) ;
        }
    }
    private static char[] stringToChars ( final String s )
    {
        final char[] charArray = s . toCharArray ( ) ;
        if ( charArray . length < 2 )
        {
            charArray [ 0 ] ^= '<' ;
        }
        return charArray ;
    }
    private static String charsToString ( final char[] array )
    {
        final int length = array . length ;
        final char[] array2 = array ;
        for ( int i = 0 ; length > i ; i ++ )
        {
            final char c = array2 [ i ] ;
            int n5;
            switch ( i % 7 )
            {
                case 0 :
                    n5 = '_' ;
                    break;
                case 1 :
                    n5 = 'z' ;
                    break;
                case 2 :
                    n5 = '(' ;
                    break;
                case 3 :
                    n5 = '9' ;
                    break;
                case 4 :
                    n5 = '\t' ;
                    break;
                case 5 :
                    n5 = 'B' ;
                    break;
                default :
                    n5 = '<' ;
                    break;
            }
            array2 [ i ] = (char) ( c ^ n5 ) ;
        }
        return new String ( array2 ) . intern ( ) ;
    }
}
